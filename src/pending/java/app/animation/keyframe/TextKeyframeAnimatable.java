package app.animation.keyframe;

import java.util.List;

import animation.transform.BaseKeyframeAnimation;
import animation.transform.ScaleKeyframeAnimation;
import app.keyframe.Keyframe;
import app.keyframe.ScaleXY;

/**
 * ScaleXY keyframes for ScaleKeyframeAnimation; TransformKeyframeAnimatable holds one as its
 * scale.
 */
public class TextKeyframeAnimatable extends BaseKeyframeAnimatable<ScaleXY, ScaleXY> {
    public TextKeyframeAnimatable(List<Keyframe<ScaleXY>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<ScaleXY, ScaleXY> createAnimation() {
        return new ScaleKeyframeAnimation(keyframes);
    }
}
