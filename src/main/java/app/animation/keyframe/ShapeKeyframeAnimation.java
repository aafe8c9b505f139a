package app.animation.keyframe;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Always returns the same shapeData instance. Each call overwrites it, so callers must copy it to
 * keep a value.
 */
public class ShapeKeyframeAnimation extends KeyframeAnimation<GradientColor> {
    public final GradientColor shapeData;

    public ShapeKeyframeAnimation(List<Keyframe<GradientColor>> keyframes) {
        super(keyframes);
        // The list must be non-empty, since index 0 is read even though the base class accepts
        // empty lists.
        GradientColor initialShapeData = keyframes.get(0).startValue;
        // Arrays are sized from the first keyframe's start value. A null start value gives a size of 0.
        int numCurves = initialShapeData != null ? initialShapeData.getSize() : 0;
        this.shapeData = new GradientColor(new float[numCurves], new int[numCurves]);
    }

    @Override
    public GradientColor getValue(Keyframe<GradientColor> keyframe, float keyframeProgress) {
        this.shapeData.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
        return this.shapeData;
    }
}
