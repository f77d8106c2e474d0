/*
 * Offers three actions for a song and reports the tapped one to an OnOptionListener. onCreate
 * inflates the layout, styles it with setupRootView and routes the three rows' clicks to onClick,
 * which calls the listener and then closes the dialog.
 */
package com.fenvaro.musiclib.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import musicplayer.audio.R;

/** The song sheet's second menu: play the song, add it to the queue, or use its picture as the cover. */
public class SongOptionsDialog extends BaseDialog implements View.OnClickListener {
    public interface OnOptionListener {
        void onPlay();

        void onAddToQueue();

        void onSetCover();
    }

    private OnOptionListener listener;

    public SongOptionsDialog(Context context) {
        super(context);
    }

    public void setOnOptionListener(OnOptionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.dialog_song_options, null);
        setContentView(root);
        setupRootView(root);
        root.findViewById(R.id.option_play).setOnClickListener(this);
        root.findViewById(R.id.option_queue).setOnClickListener(this);
        root.findViewById(R.id.option_cover).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener runs while the dialog still shows; the dialog closes afterwards in every
        // case, with or without a listener.
        if (listener != null) {
            if (v.getId() == R.id.option_play) listener.onPlay();
            else if (v.getId() == R.id.option_queue) listener.onAddToQueue();
            else listener.onSetCover();
        }
        dismiss();
    }
}
