// Stand-in for lollipin's com.github.omadahealth.lollipin.lib.views.KeyboardButtonView (a PIN keyboard
// key; lollipin is not served here). Only the members the app's code reaches: it keeps the listener
// set on it and tells that listener when a press has finished.
package com.github.omadahealth.lollipin.lib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.github.omadahealth.lollipin.lib.interfaces.KeyboardButtonClickedListener;

public class KeyboardButtonView extends RelativeLayout {
    private KeyboardButtonClickedListener mKeyboardButtonClickedListener;

    public KeyboardButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRippleAnimationEndListener(KeyboardButtonClickedListener keyboardButtonClickedListener) {
        mKeyboardButtonClickedListener = keyboardButtonClickedListener;
    }

    public void onRippleAnimationEnd() {
        if (mKeyboardButtonClickedListener != null) {
            mKeyboardButtonClickedListener.onRippleAnimationEnd();
        }
    }
}
