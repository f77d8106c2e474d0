/*
 * Groups the per-property keyframe holders of a layer transform, such as position, scale,
 * rotation, opacity and skew. When an animation is wanted it hands itself to a
 * TransformKeyframeAnimation. The fields are final and set once in the constructor. Any of them
 * may be null, as the no-argument constructor shows, so code reading the getters must allow for
 * null.
 */
package app.animation.keyframe;

import android.graphics.PointF;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

import animation.transform.TransformKeyframeAnimation;

public class TransformKeyframeAnimatable implements ContentModel {

    private final PointKeyframeAnimatable position;
    /**
     * Typed as the interface so that either a PointKeyframeAnimatable or a
     * SplitPointKeyframeAnimatable, with separate x and y keyframes, can serve as the anchor.
     */
    private final AnimatableValue<PointF, PointF> anchorPoint;
    private final TextKeyframeAnimatable scale;
    private final FloatKeyframeAnimatable rotation;
    private final IntegerKeyframeAnimatableDefault opacity;
    private final FloatKeyframeAnimatable startOpacity;
    private final FloatKeyframeAnimatable endOpacity;
    private final FloatKeyframeAnimatable skew;
    private final FloatKeyframeAnimatable skewAxis;

    /**
     * Leaves every property null, giving a transform with no keyframe holders at all.
     */
    public TransformKeyframeAnimatable() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * The parameters take skew and skewAxis before startOpacity and endOpacity, unlike the field
     * order. Positional callers must follow this parameter order, or they will swap Float holders
     * without any compile error.
     */
    public TransformKeyframeAnimatable(
        PointKeyframeAnimatable position,
        AnimatableValue<PointF, PointF> anchorPoint,
        TextKeyframeAnimatable scale,
        FloatKeyframeAnimatable rotation,
        IntegerKeyframeAnimatableDefault opacity,
        FloatKeyframeAnimatable skew,
        FloatKeyframeAnimatable skewAxis,
        FloatKeyframeAnimatable startOpacity,
        FloatKeyframeAnimatable endOpacity
    )
    {
        this.position = position;
        this.anchorPoint = anchorPoint;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skew = skew;
        this.skewAxis = skewAxis;
    }

    @Override
    public Content toContent(LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
        return null;
    }

    public TransformKeyframeAnimation createTransformAnimation() {
        // Each call builds a new TransformKeyframeAnimation around this same model.
        return new TransformKeyframeAnimation(this);
    }

    public PointKeyframeAnimatable getPosition() {
        return position;
    }

    public FloatKeyframeAnimatable getSkewAxis() {
        return skewAxis;
    }

    public IntegerKeyframeAnimatableDefault getOpacity() {
        return opacity;
    }

    public AnimatableValue<PointF, PointF> getAnchorPoint() {
        return anchorPoint;
    }

    public FloatKeyframeAnimatable getRotation() {
        return rotation;
    }

    public TextKeyframeAnimatable getScale() {
        return scale;
    }

    public FloatKeyframeAnimatable getStartOpacity() {
        return startOpacity;
    }

    public FloatKeyframeAnimatable getEndOpacity() {
        return endOpacity;
    }

    public FloatKeyframeAnimatable getSkew() {
        return skew;
    }
}
