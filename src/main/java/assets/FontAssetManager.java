/*
 * Resolves the host's AssetManager when the callback is a View, and otherwise logs a warning and
 * leaves assetManager null. It also holds the default font extension, two typeface maps (one by
 * family name, one by a Pair<String> key) and a single Pair instance.
 */
package assets;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.glyph.Pair;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.FontAssetDelegate;
import com.airbnb.lottie.utils.Logger;

public class FontAssetManager {
   /**
    * Null when the constructor's callback was not a View, so code that loads fonts through it has
    * to check first.
    */
   public final AssetManager assetManager;
   public final Map<String, Typeface> fontsByFamily;
   public final Map<Pair<String>, Typeface> fontsByKey = new HashMap();
   public String fontExtension;
   public final Pair<String> tempFontKey = new Pair();

   public FontAssetManager(Drawable.Callback callback) {
      this.fontExtension = ".ttf";
      this.fontsByFamily = new HashMap();
      // A null callback fails this instanceof test too, so it takes the warning branch.
      if (!(callback instanceof View)) {
         Logger.warning("LottieDrawable must be inside of a view for images to work.");
         this.assetManager = null;
      } else {
         this.assetManager = ((View)callback).getContext().getAssets();
      }

   }

   public void setDelegate(FontAssetDelegate delegate) {
   }
}
