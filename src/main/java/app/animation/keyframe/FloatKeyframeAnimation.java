package app.animation.keyframe;

import java.util.List;

public class FloatKeyframeAnimation extends KeyframeAnimation<Float> {

    public FloatKeyframeAnimation(List<qa.a_2<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public Float getValue(qa.a_2<Float> keyframe, float keyframeProgress) {
        return Float.valueOf(getFloatValue(keyframe, keyframeProgress));
    }

    public float getCurrentFloatValue() {
        return getFloatValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    /**
     * Both keyframe.b and keyframe.c are required. Without either, no value can be produced.
     */
    public float getFloatValue(qa.a_2<Float> keyframe, float keyframeProgress) {
        if (keyframe.b == null || keyframe.c == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        // A non-null callback result wins. A null result falls back to the computation below.
        if (this.valueCallback != null) {
            Float value = (Float) this.valueCallback.a(keyframe.e, keyframe.f.floatValue(), keyframe.b, keyframe.c, keyframeProgress, getLinearCurrentKeyframeProgress(), this.progress);
            if (value != null) {
                return value.floatValue();
            }
        }
        // -3987645.8f marks a value that has not been unboxed yet
        if (keyframe.g == -3987645.8f) {
            // Unboxed values are stored on the keyframe, so later calls skip the unboxing. A value
            // equal to the marker is simply unboxed again each time.
            keyframe.g = keyframe.b.floatValue();
        }
        float startValue = keyframe.g;
        if (keyframe.h == -3987645.8f) {
            keyframe.h = keyframe.c.floatValue();
        }
        return pa.f_2.c(startValue, keyframe.h, keyframeProgress);
    }
}
