/*
 * Prepares image lookup for a drawable. The constructor makes sure the images folder ends with
 * '/', takes the Context from the callback when it is a View, and keeps the given asset map.
 * updateBitmap then swaps a bitmap into an asset under a class-wide lock.
 */
package assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.utils.Logger;

public class ImageAssetManager {
   /**
    * Static, so one lock is shared by every ImageAssetManager and bitmap swaps in different
    * managers do not overlap.
    */
   public static final Object bitmapHasBeenReplacedLock = new Object();
   public final Context context;
   public final Map<String, LottieImageAsset> imageAssets;
   public String imagesFolder;

   public ImageAssetManager(Drawable.Callback callback, String imagesFolder, Map imageAssets) {
      this.imagesFolder = imagesFolder;
      // A null or empty folder is kept as given. For example, "images" becomes "images/" and
      // "images/" is left as it is.
      if (!TextUtils.isEmpty(imagesFolder)) {
         if (this.imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
            StringBuilder sb = new StringBuilder();
            sb.append(this.imagesFolder);
            sb.append('/');
            this.imagesFolder = sb.toString();
         }
      }

      // For a non-View or null callback, the map passed in is dropped and an empty HashMap is used
      // instead, with the context left null.
      if (!(callback instanceof View)) {
         Logger.warning("LottieDrawable must be inside of a view for images to work.");
         this.imageAssets = new HashMap();
         this.context = null;
      } else {
         this.context = ((View)callback).getContext();
         this.imageAssets = imageAssets;
         this.setDelegate(null);
      }
   }

   /**
    * Returns the same bitmap it was given. In the non-View case the map is an empty HashMap, so
    * get returns null and setBitmap throws NullPointerException.
    */
   public final Bitmap updateBitmap(String key, Bitmap bitmap) {
      synchronized (bitmapHasBeenReplacedLock) {
         this.imageAssets.get(key).setBitmap(bitmap);
         return bitmap;
      }
   }

   public void setDelegate(ImageAssetDelegate delegate) {
   }
}
