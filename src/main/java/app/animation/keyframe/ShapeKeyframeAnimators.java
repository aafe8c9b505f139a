/*
 * Turns each Mask into a pair of lottie animations, one from its mask path and one from its
 * opacity, each built by createAnimation.
 */
package app.animation.keyframe;

import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.model.content.ShapeData;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one path animation and one opacity animation per entry. Index i in both lists belongs to
 * masks entry i.
 */
public class ShapeKeyframeAnimators {
    public final List<com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<ShapeData, Path>> pathAnimations;
    public final List<com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<Integer, Integer>> opacityAnimations;
    /**
     * The given list is kept as is, not copied.
     */
    public final List<Mask> masks;

    public ShapeKeyframeAnimators(List<Mask> masks) {
        this.masks = masks;
        this.pathAnimations = new ArrayList<>(masks.size());
        this.opacityAnimations = new ArrayList<>(masks.size());
        // An empty masks list yields two empty lists.
        for (int i = 0; i < masks.size(); i++) {
            this.pathAnimations.add(masks.get(i).getMaskPath().createAnimation());
            this.opacityAnimations.add(masks.get(i).getOpacity().createAnimation());
        }
    }

    /**
     * Returns the stored list itself, so changes made through it affect this object.
     */
    public List<com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<Integer, Integer>> getOpacityAnimations() {
        return this.opacityAnimations;
    }
}
