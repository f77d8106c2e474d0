/*
 * Builds a point value from two separate Float keyframe holders, one per axis, instead of from a
 * list of PointF keyframes.
 */
package app.animation.keyframe;

import android.graphics.PointF;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public class SplitPointKeyframeAnimatable implements AnimatableValue<PointF, PointF> {

    private final FloatKeyframeAnimatable xDimension;
    private final FloatKeyframeAnimatable yDimension;

    public SplitPointKeyframeAnimatable(FloatKeyframeAnimatable xDimension, FloatKeyframeAnimatable yDimension) {
        this.xDimension = xDimension;
        this.yDimension = yDimension;
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        // Each call builds two fresh Float animations and joins them in a
        // SplitDimensionPathKeyframeAnimation, so x and y each animate from their own keyframe
        // list.
        return new SplitDimensionPathKeyframeAnimation(xDimension.createAnimation(), yDimension.createAnimation());
    }

    @Override
    public boolean isStatic() {
        // Static only when both axes are static; one animated axis makes the whole point animated.
        return xDimension.isStatic() && yDimension.isStatic();
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        // There is no single PointF keyframe list to return, so callers of this type must rely on
        // isStatic and createAnimation instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }
}
