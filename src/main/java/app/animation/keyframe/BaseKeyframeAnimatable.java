/*
 * Shared base for the list-backed keyframe holders. It stores the keyframe list it is given by
 * reference, returns that same list, and prints it in toString. It also decides when a value
 * counts as static.
 */
package app.animation.keyframe;

import java.util.Arrays;
import java.util.List;

import com.airbnb.lottie.value.Keyframe;

abstract class BaseKeyframeAnimatable<V, O> implements AnimatableValue<V, O> {
    final List<Keyframe<V>> keyframes;

    BaseKeyframeAnimatable(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!keyframes.isEmpty()) {
            sb.append("values=").append(Arrays.toString(keyframes.toArray()));
        }
        return sb.toString();
    }

    @Override
    public boolean isStatic() {
        // An empty list counts as static. Two or more keyframes are never static here, even when
        // every one of them is static.
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }
}
