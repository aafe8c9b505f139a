package app.animation.keyframe;

import java.util.List;

/**
 * Always returns the same shapeData instance. Each call overwrites it, so callers must copy it to
 * keep a value.
 */
public class ShapeKeyframeAnimation extends KeyframeAnimation<ka.c_2> {
    public final ka.c_2 shapeData;

    public ShapeKeyframeAnimation(List<qa.a_2<ka.c_2>> keyframes) {
        super(keyframes);
        // The list must be non-empty, since index 0 is read even though the base class accepts
        // empty lists.
        ka.c_2 initialShapeData = (ka.c_2) ((qa.a_2) keyframes.get(0)).b;
        // Arrays are sized from the first keyframe's b. A null b gives a size of 0.
        int numCurves = initialShapeData != null ? initialShapeData.b.length : 0;
        this.shapeData = new ka.c_2(new float[numCurves], new int[numCurves]);
    }

    @Override
    public ka.c_2 getValue(qa.a_2<ka.c_2> keyframe, float keyframeProgress) {
        this.shapeData.a((ka.c_2) keyframe.b, (ka.c_2) keyframe.c, keyframeProgress);
        return this.shapeData;
    }
}
