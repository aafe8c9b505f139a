package app.media;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.api.Prioritizable;

public class ScrollHeaderState implements Prioritizable {
    public static int LONG_DURATION = 2333;
    public static int SHORT_DURATION = 233;
    public int duration;
    public float initialY;
    public float marginSum;
    public int state;
    public View view;

    public ScrollHeaderState(View view) {
        this.state = 1;
        this.duration = SHORT_DURATION;
        this.initialY = 0.0f;
        this.view = view;
        // Captures Y at construction, so create this only after the view has been laid out.
        this.initialY = this.view.getY();
        // The layout params must be CoordinatorLayout.LayoutParams, or this cast throws.
        this.marginSum = ((CoordinatorLayout.LayoutParams) this.view.getLayoutParams()).topMargin + ((CoordinatorLayout.LayoutParams) this.view.getLayoutParams()).bottomMargin;
    }

    public void setOffset(float offset) {
    }
}
