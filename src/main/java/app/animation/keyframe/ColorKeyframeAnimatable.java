/*
 * Wraps a list of DocumentData keyframes and hands that same list to a new TextKeyframeAnimation
 * on each createAnimation call. The static check and toString come from the base class.
 */
package app.animation.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.model.DocumentData;

/**
 * DocumentData keyframes; createAnimation returns TextKeyframeAnimation directly, so callers need
 * no cast.
 */
public class ColorKeyframeAnimatable extends BaseKeyframeAnimatable<DocumentData, DocumentData> {
    public ColorKeyframeAnimatable(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    @Override
    public TextKeyframeAnimation createAnimation() {
        return new TextKeyframeAnimation(keyframes);
    }
}
