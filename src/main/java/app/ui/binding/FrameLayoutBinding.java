/*
 * Binds a layout whose root is a RelativeLayout holding a FrameLayout with id Ids.frameContainer.
 * inflate creates the view from Layouts.frameLayout and hands it to bind. bind looks up the
 * container and fails fast with a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.videoplayer.Ids;
import app.videoplayer.Layouts;

public final class FrameLayoutBinding implements ViewBinding {
    /**
     * 根视图
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * 容器布局
     */
    @NonNull
    public final FrameLayout frameContainer;

    private FrameLayoutBinding(@NonNull RelativeLayout rootView,
                               @NonNull FrameLayout frameContainer) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
    }

    /**
     * 根视图
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes bind receive the layout's own root; the optional attach is
        // done by addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(Layouts.frameLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameLayoutBinding bind(@NonNull View rootView) {

        int id;
        id = Ids.frameContainer;
        FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
        if (frameContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a RelativeLayout, or the cast throws ClassCastException.
        return new FrameLayoutBinding((RelativeLayout) rootView, frameContainer);
    }
}
