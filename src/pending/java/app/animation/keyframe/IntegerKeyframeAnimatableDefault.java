package app.animation.keyframe;

import java.util.List;

import animation.transform.BaseKeyframeAnimation;
import animation.transform.DefaultIntegerKeyframeAnimation;
import app.keyframe.Keyframe;

/**
 * Integer keyframes for DefaultIntegerKeyframeAnimation; the transform's opacity uses this type.
 */
public class IntegerKeyframeAnimatableDefault extends BaseKeyframeAnimatable<Integer, Integer> {
    public IntegerKeyframeAnimatableDefault(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new DefaultIntegerKeyframeAnimation(keyframes);
    }
}
