/*
 * Shows three choices for a song's cover and passes the tapped one to an ArtworkListener. onCreate
 * inflates the layout, styles it through BaseDialog's setupRootView and makes the dialog the click
 * handler of all three rows. onClick then closes the dialog and calls the matching listener
 * method. The listener is set from outside with setListener and may be absent.
 */
package com.fenvaro.musiclib.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;

/**
 * Asks how a song's cover is to change: a picture from the gallery, a picture found by the song's
 * name, or the song's own cover again. The listener does the work; the dialog closes on a choice.
 */
public class ArtworkDialog extends BaseDialog implements View.OnClickListener {
    public interface ArtworkListener {
        void onUpdateArtwork();

        void onUpdateArtworkWithName();

        void onResolveCover();
    }

    private ArtworkListener listener;

    public ArtworkDialog(Activity activity) {
        super(activity);
    }

    public void setListener(ArtworkListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(LayoutIds.dialogArtwork, null);
        setContentView(root);
        setupRootView(root);
        root.findViewById(ResourceIdsA.artworkGallery).setOnClickListener(this);
        root.findViewById(ResourceIdsA.artworkByName).setOnClickListener(this);
        root.findViewById(ResourceIdsA.artworkDefault).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the listener check, so the dialog closes on any tap even when no
        // listener is set, and it is already closed when the callback runs.
        dismiss();
        if (listener == null) return;
        int id = v.getId();
        if (id == ResourceIdsA.artworkGallery) {
            listener.onUpdateArtwork();
        } else if (id == ResourceIdsA.artworkByName) {
            listener.onUpdateArtworkWithName();
        } else if (id == ResourceIdsA.artworkDefault) {
            listener.onResolveCover();
        }
    }
}
