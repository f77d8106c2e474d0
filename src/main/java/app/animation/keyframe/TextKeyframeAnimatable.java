/*
 * Holds ScaleXY keyframes and builds a new ScaleKeyframeAnimation over them on each
 * createAnimation call. The transform's scale property uses this type, and static checks come from
 * the base class.
 */
package app.animation.keyframe;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;

public class TextKeyframeAnimatable extends BaseKeyframeAnimatable<ScaleXY, ScaleXY> {
    public TextKeyframeAnimatable(List<Keyframe<ScaleXY>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<ScaleXY, ScaleXY> createAnimation() {
        return new ScaleKeyframeAnimation(keyframes);
    }
}
