/*
 * Callback contract for selection changes among Lottie key paths and for pushing a typed value
 * through a Lottie value callback.
 */
package app.util2;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public interface SelectionListener {
    void onSelectionChanged(KeyPath item, int position, List<KeyPath> items, KeyPath selection);
    <T> void notifyChanged(T content, LottieValueCallback<T> callback);
}
