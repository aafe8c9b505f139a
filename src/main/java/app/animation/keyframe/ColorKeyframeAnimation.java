package app.animation.keyframe;

import java.util.List;

public class ColorKeyframeAnimation extends KeyframeAnimation<Integer> {

    public ColorKeyframeAnimation(List<qa.a_2<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public Integer getValue(qa.a_2<Integer> keyframe, float keyframeProgress) {
        return Integer.valueOf(getColorValue(keyframe, keyframeProgress));
    }

    public int getColorValue(qa.a_2<Integer> keyframe, float keyframeProgress) {
        // Both keyframe.b and keyframe.c are required. Without either, no value can be produced.
        if (keyframe.b == null || keyframe.c == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        // A non-null callback result wins. A null result falls back to the computation below.
        if (this.valueCallback != null) {
            Integer value = (Integer) this.valueCallback.a(keyframe.e, keyframe.f.floatValue(), (Integer) keyframe.b, (Integer) keyframe.c, keyframeProgress, getLinearCurrentKeyframeProgress(), this.progress);
            if (value != null) {
                return value.intValue();
            }
        }
        // 784923401 marks a value that has not been unboxed yet
        if (keyframe.i == 784923401) {
            // The unboxed ints are stored on the keyframe. A color equal to the marker is unboxed
            // again on each call.
            keyframe.i = ((Integer) keyframe.b).intValue();
        }
        int startColor = keyframe.i;
        if (keyframe.j == 784923401) {
            keyframe.j = ((Integer) keyframe.c).intValue();
        }
        return pa.f_2.a(startColor, keyframe.j, keyframeProgress);
    }
}
