package app.animation.keyframe;

import java.util.List;

import animation.transform.BaseKeyframeAnimation;
import animation.transform.FloatKeyframeAnimation;
import app.keyframe.Keyframe;

/**
 * Float keyframes; SplitPointKeyframeAnimatable also uses one of these for each axis.
 */
public class FloatKeyframeAnimatable extends BaseKeyframeAnimatable<Float, Float> {
    public FloatKeyframeAnimatable(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation(keyframes);
    }
}
