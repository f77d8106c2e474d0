package app.animation.keyframe;

import android.graphics.Path;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.model.content.ShapeData;

/**
 * Maps ShapeData keyframes to Path output. The narrower return type spares callers a cast.
 */
public class PathKeyframeAnimatable extends BaseKeyframeAnimatable<ShapeData, Path> {
    public PathKeyframeAnimatable(List<Keyframe<ShapeData>> keyframes) {
        super(keyframes);
    }

    @Override
    public ShapeKeyframeAnimation createAnimation() {
        return new ShapeKeyframeAnimation(keyframes);
    }
}
