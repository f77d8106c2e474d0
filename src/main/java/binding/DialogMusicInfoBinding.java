/*
 * Builds the binding for the song details dialog: inflate creates the layout, and the constructor
 * resolves every label, value, button and card once into final fields. Callers fill the text
 * views, hook up the buttons through these fields, and show getRoot in the dialog.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import musicplayer.audio.R;

/** The views of dialog_music_info, the song details dialog. */
public final class DialogMusicInfoBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Not a child view: the constructor sets it to the root itself, so container and getRoot are
     * the same LinearLayout.
     */
    public final LinearLayout container;
    public final TextView tvDialogTitle, tvTitleLabel, tvAlbumLabel, tvArtistLabel, tvDurationLabel, tvSizeLabel, tvPathLabel;
    public final TextView tvTitle, tvAlbum, tvArtist, tvDuration, tvSize, tvPath, tvNegative, tvPositive;
    public final Button btnPositive, btnNegative;
    public final CardView cardNegative, cardPositive;

    /**
     * A field whose id is absent from the layout is left null by findViewById, and nothing here
     * checks for that.
     */
    private DialogMusicInfoBinding(LinearLayout root) {
        rootView = root;
        container = root;
        tvDialogTitle = root.findViewById(R.id.tvDialogTitle);
        tvTitleLabel = root.findViewById(R.id.tvTitleLabel);
        tvAlbumLabel = root.findViewById(R.id.tvAlbumLabel);
        tvArtistLabel = root.findViewById(R.id.tvArtistLabel);
        tvDurationLabel = root.findViewById(R.id.tvDurationLabel);
        tvSizeLabel = root.findViewById(R.id.tvSizeLabel);
        tvPathLabel = root.findViewById(R.id.tvPathLabel);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvAlbum = root.findViewById(R.id.tvAlbum);
        tvArtist = root.findViewById(R.id.tvArtist);
        tvDuration = root.findViewById(R.id.tvDuration);
        tvSize = root.findViewById(R.id.tvSize);
        tvPath = root.findViewById(R.id.tvPath);
        tvNegative = root.findViewById(R.id.tvNegative);
        tvPositive = root.findViewById(R.id.tvPositive);
        btnPositive = root.findViewById(R.id.btnPositive);
        btnNegative = root.findViewById(R.id.btnNegative);
        cardNegative = root.findViewById(R.id.cardNegative);
        cardPositive = root.findViewById(R.id.cardPositive);
    }

    @NonNull
    public static DialogMusicInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the dialog that shows the root supplies its layout; the root
        // must be a LinearLayout for the cast to succeed.
        return new DialogMusicInfoBinding((LinearLayout) inflater.inflate(R.layout.dialog_music_info, null, false));
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
