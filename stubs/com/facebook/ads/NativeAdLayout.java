// Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves.
// Only the members the app calls. A load succeeds at once and show() reports displayed, then dismissed,
// on the main thread, so the app's code after an ad runs.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
