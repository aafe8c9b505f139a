/*
 * Produces an animated color as an Integer for each keyframe and progress. A set value callback is
 * asked first, with the keyframe's frames and values and the interpolated, linear and overall
 * progress. A null answer falls back to MiscUtils.lerp between the start and end ints.
 */
package app.animation.keyframe;

import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ColorKeyframeAnimation extends KeyframeAnimation<Integer> {

    public ColorKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public Integer getValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        return Integer.valueOf(getColorValue(keyframe, keyframeProgress));
    }

    /**
     * The value check runs before the callback is consulted, so a keyframe lacking a value fails
     * even when a callback is set.
     */
    public int getColorValue(Keyframe<Integer> keyframe, float keyframeProgress) {
        // Both keyframe.startValue and keyframe.endValue are required. Without either, no value can be produced.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        if (this.valueCallback != null) {
            Integer value = this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame.floatValue(), keyframe.startValue, keyframe.endValue, keyframeProgress, getLinearCurrentKeyframeProgress(), this.progress);
            if (value != null) {
                return value.intValue();
            }
        }
        // The keyframe unboxes its ints once and keeps them.
        int startColor = keyframe.getStartValueInt();
        return MiscUtils.lerp(startColor, keyframe.getEndValueInt(), keyframeProgress);
    }
}
