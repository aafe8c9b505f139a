package app.animation.keyframe;

import android.graphics.Path;
import android.graphics.PointF;

/**
 * A keyframe that also carries a Path between its two points.
 */
public class PathKeyframe extends qa.a_2<PointF> {
    public final qa.a_2<PointF> originalKeyframe;
    public Path path;

    public PathKeyframe(da.j_2 composition, qa.a_2<PointF> keyframe) {
        super(composition, keyframe.b, keyframe.c, keyframe.d, keyframe.e, keyframe.f);
        this.originalKeyframe = keyframe;
        createPath();
    }

    public void createPath() {
        // Points count as equal only when both are present and equal in x and y.
        boolean pointEqual = this.c == null || this.b == null || !((PointF) this.b).equals(((PointF) this.c).x, ((PointF) this.c).y) ? false : true;
        // No path is built when the points are missing or equal. PathKeyframeAnimation then
        // returns keyframe.b directly.
        if (this.c != null && !pointEqual) {
            this.path = pa.k_2.a((PointF) this.b, (PointF) this.c, this.originalKeyframe.m, this.originalKeyframe.n);
        }
    }
}
