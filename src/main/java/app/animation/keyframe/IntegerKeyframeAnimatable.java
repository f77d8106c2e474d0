/*
 * Holds Integer keyframes and builds a new IntegerKeyframeAnimation over the list on each call.
 * IntegerKeyframeAnimatableDefault takes the same keyframe type but hands it to
 * ColorKeyframeAnimation instead.
 */
package app.animation.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public class IntegerKeyframeAnimatable extends BaseKeyframeAnimatable<Integer, Integer> {
    public IntegerKeyframeAnimatable(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerKeyframeAnimation(keyframes);
    }
}
