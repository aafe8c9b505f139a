package app.animation.keyframe;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one path animation and one opacity animation per entry. Index i in both lists belongs to
 * shapeDataList entry i.
 */
public class ShapeKeyframeAnimators {
    public final List<BaseKeyframeAnimation<ka.l_2, Path>> pathAnimations;
    public final List<BaseKeyframeAnimation<Integer, Integer>> opacityAnimations;
    public final List<ka.g_2> shapeDataList;

    public ShapeKeyframeAnimators(List<ka.g_2> shapeDataList) {
        this.shapeDataList = shapeDataList;
        // Both lists are presized to the entry count.
        this.pathAnimations = new ArrayList<>(shapeDataList.size());
        this.opacityAnimations = new ArrayList<>(shapeDataList.size());
        for (int i = 0; i < shapeDataList.size(); i++) {
            this.pathAnimations.add(((ka.g_2) shapeDataList.get(i)).b.a());
            this.opacityAnimations.add(((ka.g_2) shapeDataList.get(i)).c.a());
        }
    }

    public List<BaseKeyframeAnimation<Integer, Integer>> getOpacityAnimations() {
        return this.opacityAnimations;
    }
}
