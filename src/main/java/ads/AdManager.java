package ads;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import app.media.ImageSize;
import app.media.NativeAdViewListener;
import app.media.NativeBannerAdListener;
import hd.videoplayer.android.apps.video.player.MyApplication;
import hd.videoplayer.android.apps.video.player.R;

/**
 * Holds the app's ads (one interstitial, one native ad, one native banner) and small shared helpers.
 */
public final class AdManager {
    public static InterstitialAd interstitialAd;
    public static NativeAd nativeAd;
    public static NativeBannerAd nativeBannerAd;

    /** Requests the next interstitial; the screens show it once it has loaded. */
    public static void loadInterstitial(Activity activity) {
        interstitialAd = new InterstitialAd(activity, MyApplication.interstitialPlacementId);
        interstitialAd.loadAd();
    }

    public static void loadNativeAd(Activity activity) {
        nativeAd = new NativeAd(activity, MyApplication.nativePlacementId);
        nativeAd.setAdListener(new NativeAdViewListener(activity, (NativeAdLayout) activity.findViewById(R.id.native_ad_container)));
        nativeAd.loadAd();
    }

    public static void showNativeAd(Activity activity) {
        showNativeAd(nativeAd, activity, (NativeAdLayout) activity.findViewById(R.id.native_ad_container));
    }

    /** Shows the loaded native ad in the screen's ad slot, where the screen has one. */
    public static void showNativeAd(NativeAd ad, Activity activity, NativeAdLayout layout) {
        if (layout != null && ad.isAdLoaded()) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    /** Requests the screen's native banner; NativeBannerAdListener shows it once loaded. */
    public static void loadBanner(Activity activity) {
        nativeBannerAd = new NativeBannerAd(activity, MyApplication.bannerPlacementId);
        nativeBannerAd.setAdListener(new NativeBannerAdListener(activity));
        nativeBannerAd.loadAd();
    }

    public static void showNativeBannerAd(Activity activity, NativeBannerAd ad) {
        // The screens keep no banner slot: a loaded banner is not drawn.
    }

    /** The "auto" column count of a grid: more items give more columns. */
    public static int getColumnCount(int itemCount) {
        if (itemCount <= 4) {
            return 2;
        }
        return itemCount <= 30 ? 3 : 4;
    }

    /** The file path (the _data column) of a content uri, or null. */
    public static String getDataPath(Context context, Uri uri, String selection, String[] selectionArgs) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean equalsSize(ImageSize size, Object other) {
        return other instanceof ImageSize && size.width() == ((ImageSize) other).width()
                && size.height() == ((ImageSize) other).height();
    }
}
