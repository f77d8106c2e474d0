/*
 * Holds Float keyframes and builds a new FloatKeyframeAnimation over the same list on each
 * createAnimation call. The transform uses this type for rotation, skew, skew axis and start and
 * end opacity.
 */
package app.animation.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public class FloatKeyframeAnimatable extends BaseKeyframeAnimatable<Float, Float> {
    public FloatKeyframeAnimatable(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation(keyframes);
    }
}
