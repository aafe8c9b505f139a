/*
 * A base CoordinatorLayout behavior that slides a header or footer view out of sight on forward
 * vertical scrolls (dy > 0) and back in on backward ones (dy < 0). It is driven by nested scroll
 * events. A subclass supplies attachView and must fill state before the first pre-scroll;
 * ByeBurgerBottomBehavior does this on its first onDependentViewChanged, guarded by pendingInit.
 * Each slide is a 300 ms ValueAnimator whose update listener is picked by mode and direction.
 * state.state records hidden (0) or shown (1).
 */
package hd.videoplayer.android.apps.video.player.Extera;

import app.media.FooterShowYUpdateListener;
import app.media.HeaderShowYUpdateListener;
import app.media.ScrollHeaderState;
import app.media.FooterHideYUpdateListener;
import app.media.HeaderHideYUpdateListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public abstract class ByeBurgerBehavior extends CoordinatorLayout.Behavior<View> {
    public ScrollHeaderState state;
    /**
     * True until a subclass has built state, so that setup runs once.
     */
    public boolean pendingInit = true;

    public abstract void attachView(View view);

    public ByeBurgerBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration conf = ViewConfiguration.get(context);
        int mTouchSlop = conf.getScaledTouchSlop();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        // Only nested scrolls with a vertical axis are accepted, and that acceptance is what lets
        // onNestedPreScroll reach this behavior.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {

        attachView(child);

        // Deltas of 2 pixels or less are ignored so small jitters don't toggle the view. consumed
        // is never written, so the scrolling view still receives the whole delta.
        if (Math.abs(dy) > 2) {

            if (dy < 0) {

                // Slide the view back in when it is hidden (state 0)
                ScrollHeaderState header = state;
                if (header.state == 0) {
                    int mode = header.mode;
                    if (mode == ScrollHeaderState.HEADER_MODE) {
                        ValueAnimator animator = ValueAnimator.ofFloat(header.view.getY(), 0.0F);
                        animator.setDuration(300L);
                        animator.addUpdateListener(new HeaderShowYUpdateListener(header));
                        animator.start();
                        // state is flipped as the animation starts, so further scroll events
                        // during the 300 ms don't start a second animation.
                        header.state = 1;
                    } else if (mode == ScrollHeaderState.FOOTER_MODE) {
                        ValueAnimator animator = ValueAnimator.ofFloat(header.view.getY(), header.initialY);
                        animator.setDuration(300L);
                        animator.addUpdateListener(new FooterShowYUpdateListener(header));
                        animator.start();
                        header.state = 1;
                    }
                }

            } else if (dy > 0) {

                // Slide the view out when it is shown (state 1)
                ScrollHeaderState header = state;
                if (header.state == 1) {
                    int mode = header.mode;
                    if (mode == ScrollHeaderState.HEADER_MODE) {
                        // A header hides by moving up by its full height, for example to Y -120
                        // for a 120 px header.
                        ValueAnimator animator = ValueAnimator.ofFloat(header.view.getY(), -header.view.getHeight());
                        animator.setDuration(300L);
                        animator.addUpdateListener(new HeaderHideYUpdateListener(header));
                        animator.start();
                        header.state = 0;
                    } else if (mode == ScrollHeaderState.FOOTER_MODE) {
                        // A footer hides to its resting Y plus its height plus marginSum; for
                        // example, initialY 1700, height 150 and marginSum 20 give a target Y of
                        // 1870.
                        ValueAnimator animator = ValueAnimator.ofFloat(header.view.getY(), header.initialY + header.view.getHeight() + header.marginSum);
                        animator.setDuration(300L);
                        animator.addUpdateListener(new FooterHideYUpdateListener(header));
                        animator.start();
                        header.state = 0;
                    }
                }
            }
        }
    }
}
