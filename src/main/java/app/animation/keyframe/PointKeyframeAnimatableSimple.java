/*
 * Holds PointF keyframes through the base class, so an empty list counts as static. Each
 * createAnimation call gets a new PointKeyframeAnimation over the list, with no path branch as in
 * PointKeyframeAnimatable.
 */
package app.animation.keyframe;

import android.graphics.PointF;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

/**
 * Always uses PointKeyframeAnimation and never checks the first keyframe's interpolator.
 */
public class PointKeyframeAnimatableSimple extends BaseKeyframeAnimatable<PointF, PointF> {
    public PointKeyframeAnimatableSimple(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointKeyframeAnimation(keyframes);
    }
}
