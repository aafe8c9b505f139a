// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves.
// Only the members the app calls. A load succeeds at once and show() reports displayed, then dismissed,
// on the main thread, so the app's code after an ad runs.
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }
}
