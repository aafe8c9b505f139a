package app.animation.keyframe;

import java.util.List;

/**
 * For animations whose keyframe type and output type are the same.
 */
public abstract class KeyframeAnimation<T> extends BaseKeyframeAnimation<T, T> {
    public KeyframeAnimation(List<? extends qa.a_2<T>> keyframes) {
        super(keyframes);
    }
}
