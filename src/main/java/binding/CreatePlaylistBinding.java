/*
 * Looks up the new-playlist dialog's views once, when inflate builds the binding, and keeps them
 * in final fields. getRoot returns the inflated LinearLayout for the caller to show.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import musicplayer.audio.R;

/** The views of dialog_create_playlist, the new-playlist dialog of large screens. */
public final class CreatePlaylistBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final View header;
    public final TextView titleText, cancelButton, confirmButton;
    public final EditText inputEdit;

    /**
     * Each field is whatever findViewById returns for its id in this layout, so an id missing from
     * the layout leaves that field null.
     */
    private CreatePlaylistBinding(LinearLayout root) {
        rootView = root;
        header = root.findViewById(R.id.header);
        titleText = root.findViewById(R.id.titleText);
        inputEdit = root.findViewById(R.id.inputEdit);
        cancelButton = root.findViewById(R.id.cancelButton);
        confirmButton = root.findViewById(R.id.confirmButton);
    }

    @NonNull
    public static CreatePlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the dialog that shows the root supplies its layout; the
        // cast fails if the layout's root is not a LinearLayout.
        return new CreatePlaylistBinding((LinearLayout) inflater.inflate(R.layout.dialog_create_playlist, null, false));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
