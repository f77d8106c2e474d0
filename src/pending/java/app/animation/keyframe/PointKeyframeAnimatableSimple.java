package app.animation.keyframe;

import android.graphics.PointF;

import java.util.List;

import animation.transform.BaseKeyframeAnimation;
import animation.transform.SimplePointKeyframeAnimation;
import app.keyframe.Keyframe;

/**
 * Always uses SimplePointKeyframeAnimation and never checks the first keyframe's interpolator.
 */
public class PointKeyframeAnimatableSimple extends BaseKeyframeAnimatable<PointF, PointF> {
    public PointKeyframeAnimatableSimple(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new SimplePointKeyframeAnimation(keyframes);
    }
}
