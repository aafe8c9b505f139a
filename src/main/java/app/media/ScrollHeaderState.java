/*
 * Holds the view a scroll behaviour moves, plus its starting Y and its summed vertical margins,
 * all captured once at construction. Mode defaults to HEADER_MODE and state to 1.
 */
package app.media;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.api.ScrollState;

public class ScrollHeaderState implements ScrollState {
    public static int FOOTER_MODE = 2333;
    public static int HEADER_MODE = 233;
    public int mode;
    public float initialY;
    public float marginSum;
    public int state;
    public View view;

    public ScrollHeaderState(View view) {
        this.state = 1;
        this.mode = HEADER_MODE;
        this.initialY = 0.0f;
        this.view = view;
        this.initialY = this.view.getY();
        // The view's layout params must be CoordinatorLayout.LayoutParams, or this throws
        // ClassCastException. A top margin of 8 and a bottom margin of 4 give a marginSum of 12.
        this.marginSum = ((CoordinatorLayout.LayoutParams) this.view.getLayoutParams()).topMargin + ((CoordinatorLayout.LayoutParams) this.view.getLayoutParams()).bottomMargin;
    }

    public void setOffset(float offset) {
    }
}
