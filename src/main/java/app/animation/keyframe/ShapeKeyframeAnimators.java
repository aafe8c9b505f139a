package app.animation.keyframe;

import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.model.content.ShapeData;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one path animation and one opacity animation per entry. Index i in both lists belongs to
 * shapeDataList entry i.
 */
public class ShapeKeyframeAnimators {
    public final List<com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<ShapeData, Path>> pathAnimations;
    public final List<com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<Integer, Integer>> opacityAnimations;
    public final List<Mask> shapeDataList;

    public ShapeKeyframeAnimators(List<Mask> shapeDataList) {
        this.shapeDataList = shapeDataList;
        // Both lists are presized to the entry count.
        this.pathAnimations = new ArrayList<>(shapeDataList.size());
        this.opacityAnimations = new ArrayList<>(shapeDataList.size());
        for (int i = 0; i < shapeDataList.size(); i++) {
            this.pathAnimations.add(shapeDataList.get(i).getMaskPath().createAnimation());
            this.opacityAnimations.add(shapeDataList.get(i).getOpacity().createAnimation());
        }
    }

    public List<com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<Integer, Integer>> getOpacityAnimations() {
        return this.opacityAnimations;
    }
}
