/*
 * Copies a PointF keyframe's values, interpolator and frames, keeps the original, and builds a
 * Path from start to end using the original's pathCp1 and pathCp2 control points.
 */
package app.animation.keyframe;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.value.Keyframe;

import android.graphics.Path;
import android.graphics.PointF;

public class PathKeyframe extends Keyframe<PointF> {
    public final Keyframe<PointF> originalKeyframe;
    public Path path;

    public PathKeyframe(LottieComposition composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator, keyframe.startFrame, keyframe.endFrame);
        this.originalKeyframe = keyframe;
        // createPath runs after originalKeyframe is set because it reads the control points from
        // it.
        createPath();
    }

    public void createPath() {
        // pointEqual is true only when both points exist and share the same x and y, as with a
        // start of (5, 5) and an end of (5, 5).
        boolean pointEqual = this.endValue == null || this.startValue == null || !this.startValue.equals(this.endValue.x, this.endValue.y) ? false : true;
        // No path is built when the points are missing or equal. PathKeyframeAnimation then
        // returns the start value directly.
        if (this.endValue != null && !pointEqual) {
            this.path = Utils.createPath(this.startValue, this.endValue, this.originalKeyframe.pathCp1, this.originalKeyframe.pathCp2);
        }
    }
}
