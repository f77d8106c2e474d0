package app.animation.keyframe;

import java.util.List;

import animation.transform.BaseKeyframeAnimation;
import animation.transform.ShapeKeyframeAnimation;
import app.keyframe.Keyframe;
import app.model.ShapeData;

/**
 * ShapeData keyframes for ShapeKeyframeAnimation; the keyframe and output types are the same.
 */
public class ShapeKeyframeAnimatable extends BaseKeyframeAnimatable<ShapeData, ShapeData> {
    public ShapeKeyframeAnimatable(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<ShapeData, ShapeData> createAnimation() {
        return new ShapeKeyframeAnimation(keyframes);
    }
}
