/*
 * Produces an animated Float for each keyframe: a set value callback answers first if it returns
 * non-null, and otherwise start and end are blended with MiscUtils.lerp. With start 10, end 20 and
 * progress 0.25, the result is 12.5.
 */
package app.animation.keyframe;

import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class FloatKeyframeAnimation extends KeyframeAnimation<Float> {

    public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public Float getValue(Keyframe<Float> keyframe, float keyframeProgress) {
        return Float.valueOf(getFloatValue(keyframe, keyframeProgress));
    }

    /**
     * Computes from the current keyframe and interpolated progress directly, returning a primitive
     * and leaving cachedValue untouched, unlike getCurrentValue.
     */
    public float getCurrentFloatValue() {
        return getFloatValue(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    /**
     * Both keyframe.startValue and keyframe.endValue are required. Without either, no value can be produced.
     */
    public float getFloatValue(Keyframe<Float> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        // A callback returning null falls through to the interpolation below.
        if (this.valueCallback != null) {
            Float value = this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame.floatValue(), keyframe.startValue, keyframe.endValue, keyframeProgress, getLinearCurrentKeyframeProgress(), this.progress);
            if (value != null) {
                return value.floatValue();
            }
        }
        // Unboxed values are stored on the keyframe, so later calls skip the unboxing.
        float startValue = keyframe.getStartValueFloat();
        return MiscUtils.lerp(startValue, keyframe.getEndValueFloat(), keyframeProgress);
    }
}
