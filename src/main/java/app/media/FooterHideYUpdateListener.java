/*
 * Animator callback that moves the target's view to each animated Y value. The animator must
 * produce Float values, or the cast throws.
 */
package app.media;

import android.animation.ValueAnimator;

public class FooterHideYUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ScrollHeaderState target;

    public FooterHideYUpdateListener(ScrollHeaderState target) {
        this.target = target;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animation) {
        // The view's Y is set directly on every frame, so the last frame's value is where the view
        // stays.
        this.target.view.setY(((Float) animation.getAnimatedValue()).floatValue());
    }
}
