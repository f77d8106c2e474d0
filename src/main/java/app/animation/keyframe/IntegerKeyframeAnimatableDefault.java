/*
 * Hands its Integer keyframe list to a new ColorKeyframeAnimation on every createAnimation call,
 * so ColorKeyframeAnimation rather than IntegerKeyframeAnimation turns the values into output.
 * Static checks and toString are inherited from the base class.
 */
package app.animation.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

/**
 * Integer keyframes for ColorKeyframeAnimation; the transform's opacity uses this type.
 */
public class IntegerKeyframeAnimatableDefault extends BaseKeyframeAnimatable<Integer, Integer> {
    public IntegerKeyframeAnimatableDefault(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new ColorKeyframeAnimation(keyframes);
    }
}
