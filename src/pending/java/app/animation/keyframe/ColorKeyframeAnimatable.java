package app.animation.keyframe;

import java.util.List;

import animation.transform.TextKeyframeAnimation;
import app.keyframe.Keyframe;
import app.util2.TextDocument;

/**
 * TextDocument keyframes; createAnimation returns TextKeyframeAnimation directly, so callers need
 * no cast.
 */
public class ColorKeyframeAnimatable extends BaseKeyframeAnimatable<TextDocument, TextDocument> {
    public ColorKeyframeAnimatable(List<Keyframe<TextDocument>> keyframes) {
        super(keyframes);
    }

    @Override
    public TextKeyframeAnimation createAnimation() {
        return new TextKeyframeAnimation(keyframes);
    }
}
