/*
 * Moves a point along the Path of each PathKeyframe. The keyframe progress picks a distance along
 * the path's measured length, and the position there is copied into a reused PointF.
 */
package app.animation.keyframe;

import com.airbnb.lottie.value.Keyframe;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

public class PathKeyframeAnimation extends KeyframeAnimation<PointF> {
    public PathMeasure pathMeasure;
    public PathKeyframe pathKeyframe;
    public final PointF point = new PointF();
    public final float[] position = new float[2];

    public PathKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
        this.pathMeasure = new PathMeasure();
    }

    @Override
    public PointF getValue(Keyframe<PointF> keyframe, float keyframeProgress) {
        // Every keyframe must be a PathKeyframe; any other Keyframe here throws
        // ClassCastException.
        Path keyframePath = ((PathKeyframe) keyframe).path;
        if (keyframePath == null) {
            // A keyframe without a path yields its start value unchanged.
            return keyframe.startValue;
        }
        if (this.valueCallback != null) {
            PointF value = this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame.floatValue(), keyframe.startValue, keyframe.endValue, getLinearCurrentKeyframeProgress(), keyframeProgress, this.progress);
            if (value != null) {
                return value;
            }
        }
        // The PathMeasure is pointed at a new path only when the keyframe changes, so repeated
        // calls within one keyframe reuse its measurement.
        if (this.pathKeyframe != keyframe) {
            this.pathMeasure.setPath(keyframePath, false);
            this.pathKeyframe = (PathKeyframe) keyframe;
        }
        // With a path length of 200 and progress 0.25, the position is read at distance 50.
        this.pathMeasure.getPosTan(this.pathMeasure.getLength() * keyframeProgress, this.position, null);
        // The same point object is returned on each call and overwritten by the next one.
        this.point.set(this.position[0], this.position[1]);
        return this.point;
    }
}
