package app.animation.keyframe;

import java.util.List;

public class IntegerKeyframeAnimation extends KeyframeAnimation<Integer> {

    public IntegerKeyframeAnimation(List<qa.a_2<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public Integer getValue(qa.a_2<Integer> keyframe, float keyframeProgress) {
        return Integer.valueOf(getIntValue(keyframe, keyframeProgress));
    }

    public int getIntValue(qa.a_2<Integer> keyframe, float keyframeProgress) {
        // Both keyframe.b and keyframe.c are required. Without either, no value can be produced.
        if (keyframe.b == null || keyframe.c == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        // A non-null callback result wins. A null result falls back to the default computation.
        if (this.valueCallback != null) {
            Integer value = (Integer) this.valueCallback.a(keyframe.e, keyframe.f.floatValue(), (Integer) keyframe.b, (Integer) keyframe.c, keyframeProgress, getLinearCurrentKeyframeProgress(), this.progress);
            if (value != null) {
                return value.intValue();
            }
        }
        return a.c_2.a(pa.f_2.a(keyframeProgress, 0.0f, 1.0f), keyframe.b.intValue(), keyframe.c.intValue());
    }
}
