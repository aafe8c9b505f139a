package app.animation.keyframe;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Always returns the same gradientColor instance. Each call overwrites it, so callers must copy it to
 * keep a value.
 */
public class ShapeKeyframeAnimation extends KeyframeAnimation<GradientColor> {
    public final GradientColor gradientColor;

    public ShapeKeyframeAnimation(List<Keyframe<GradientColor>> keyframes) {
        super(keyframes);
        // The list must be non-empty, since index 0 is read even though the base class accepts
        // empty lists.
        GradientColor startGradient = keyframes.get(0).startValue;
        // Arrays are sized from the first keyframe's start value. A null start value gives a size of 0.
        int size = startGradient != null ? startGradient.getSize() : 0;
        this.gradientColor = new GradientColor(new float[size], new int[size]);
    }

    @Override
    public GradientColor getValue(Keyframe<GradientColor> keyframe, float keyframeProgress) {
        this.gradientColor.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
        return this.gradientColor;
    }
}
