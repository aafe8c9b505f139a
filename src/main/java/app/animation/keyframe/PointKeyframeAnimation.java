package app.animation.keyframe;

import android.graphics.PointF;

import java.util.List;

/**
 * Produces the point for a keyframe. The returned PointF is reused across calls.
 */
public class PointKeyframeAnimation extends KeyframeAnimation<PointF> {
    public final PointF point = new PointF();

    public PointKeyframeAnimation(List<qa.a_2<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValue(qa.a_2<PointF> keyframe, float keyframeProgress) {
        // Both keyframe.b and keyframe.c are required. Without either, no value can be produced.
        if (keyframe.b == null || keyframe.c == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        PointF startPoint = (PointF) keyframe.b;
        PointF endPoint = (PointF) keyframe.c;
        // A non-null callback result wins. A null result falls back to the computation below.
        if (this.valueCallback != null) {
            PointF value = (PointF) this.valueCallback.a(keyframe.e, keyframe.f.floatValue(), startPoint, endPoint, keyframeProgress, getLinearCurrentKeyframeProgress(), this.progress);
            if (value != null) {
                return value;
            }
        }
        float x = ra.a_2.a(endPoint.x, startPoint.x, keyframeProgress, startPoint.x);
        // y is linear: with a start of 10, an end of 30 and progress 0.25, y is 15.
        float y = startPoint.y + (keyframeProgress * (endPoint.y - startPoint.y));
        this.point.set(x, y);
        return this.point;
    }
}
