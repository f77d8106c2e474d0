/*
 * Holds GradientColor keyframes and builds a new GradientColorKeyframeAnimation over the same list
 * on each createAnimation call. It is static when the list is empty or holds one static keyframe,
 * as the base class decides.
 */
package app.animation.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.model.content.GradientColor;

/**
 * GradientColor keyframes for GradientColorKeyframeAnimation; the keyframe and output types are the same.
 */
public class ShapeKeyframeAnimatable extends BaseKeyframeAnimatable<GradientColor, GradientColor> {
    public ShapeKeyframeAnimatable(List<Keyframe<GradientColor>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<GradientColor, GradientColor> createAnimation() {
        return new GradientColorKeyframeAnimation(keyframes);
    }
}
