// Stand-in for lollipin's com.github.omadahealth.lollipin.lib.interfaces.KeyboardButtonClickedListener
// (lollipin is not served here); only the member the app's code reaches is declared.
package com.github.omadahealth.lollipin.lib.interfaces;

public interface KeyboardButtonClickedListener {
    /** Called when a keyboard button's press has finished. */
    void onRippleAnimationEnd();
}
