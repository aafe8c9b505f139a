package hd.videoplayer.android.apps.video.player.Extera;

import app.media.ScrollHeaderState;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Records the child's first Y as the resting offset and uses FOOTER_MODE, so the view hides
 * downward below that point.
 */
public class ByeBurgerBottomBehavior extends ByeBurgerBehavior {

    public ByeBurgerBottomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void attachView(View view) {}

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency)
    {
        return true;
    }

    // Sets up the bottom slide state on the first call
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        // Runs once. Later calls keep the first recorded Y even if the layout moves the child.
        if (pendingInit) {

            pendingInit = false;
            state = new ScrollHeaderState(child);
            state.setOffset(child.getY());
            state.mode = ScrollHeaderState.FOOTER_MODE;
        }

        return false;
    }
}
