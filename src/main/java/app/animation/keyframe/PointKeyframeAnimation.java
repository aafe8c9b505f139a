package app.animation.keyframe;

import com.airbnb.lottie.value.Keyframe;

import android.graphics.PointF;

import java.util.List;

/**
 * Produces the point for a keyframe. The returned PointF is reused across calls.
 */
public class PointKeyframeAnimation extends KeyframeAnimation<PointF> {
    public final PointF point = new PointF();

    public PointKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        // Both keyframe.startValue and keyframe.endValue are required. Without either, no value can be produced.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        PointF startPoint = keyframe.startValue;
        PointF endPoint = keyframe.endValue;
        // A non-null callback result wins. A null result falls back to the computation below.
        if (this.valueCallback != null) {
            PointF value = this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame.floatValue(), startPoint, endPoint, keyframeProgress, getLinearCurrentKeyframeProgress(), this.progress);
            if (value != null) {
                return value;
            }
        }
        float x = startPoint.x + (keyframeProgress * (endPoint.x - startPoint.x));
        // x and y are linear: with a start of 10, an end of 30 and progress 0.25, y is 15.
        float y = startPoint.y + (keyframeProgress * (endPoint.y - startPoint.y));
        this.point.set(x, y);
        return this.point;
    }
}
