/*
 * Narrows BaseKeyframeAnimation to animations whose keyframes hold the same type as the values
 * they produce.
 */
package app.animation.keyframe;

import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public abstract class KeyframeAnimation<T> extends BaseKeyframeAnimation<T, T> {
    public KeyframeAnimation(List<? extends Keyframe<T>> keyframes) {
        super(keyframes);
    }
}
