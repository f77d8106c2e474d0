package app.animation.keyframe;

import android.graphics.Path;

import java.util.List;

import animation.transform.PathShapeKeyframeAnimation;
import app.keyframe.Keyframe;
import app.model.ShapePath;

/**
 * Maps ShapePath keyframes to Path output. The narrower return type spares callers a cast.
 */
public class PathKeyframeAnimatable extends BaseKeyframeAnimatable<ShapePath, Path> {
    public PathKeyframeAnimatable(List<Keyframe<ShapePath>> keyframes) {
        super(keyframes);
    }

    @Override
    public PathShapeKeyframeAnimation createAnimation() {
        return new PathShapeKeyframeAnimation(keyframes);
    }
}
