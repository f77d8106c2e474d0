/*
 * Collects a name for a new custom preset, checks it, and stores it together with a copy of the
 * band levels given to the constructor. onCreate inflates the shared name layout and hands it to
 * bindViews, which wires Cancel, Save and the text watcher, clears the field, asks for the
 * keyboard and applies the configured primary color. onStart then centers the window at full
 * width. Save runs the checks in savePlaylist, inserts through PresetRepository, tells the
 * listener set by setCallback about the stored preset, and closes the dialog.
 */
package app.playlist.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvaro.musiceffect.utils.EffectConfig;
import com.fenvaro.musiceffect.utils.TextDrawableUtils;

import java.util.Arrays;
import java.util.List;

import callback.PlaylistActionListener;
import effect.AttrIds;
import effect.IdRes;
import effect.LayoutRes;
import effect.StringRes;
import data.PresetRepository;
import model.Playlist;

/**
 * Dialog that saves the given band levels as a named custom preset; it shares the rename dialog layout
 * and hides the delete button.
 */
public class NewPlaylistDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept for toasts, for building the repository, and for the delayed keyboard request.
     */
    private Context          context;
    private ViewGroup        container;
    private TextView         titleText;
    private TextView         deleteButton;
    private TextView         cancelButton;
    private TextView         saveButton;
    private EditText         nameInput;
    /**
     * Only the reference is stored, and the copy is taken at save time, so edits the caller makes
     * to this array before Save are saved too.
     */
    private int[]            bands;
    /**
     * Optional, because a null listener still lets the insert happen, with nobody told about it.
     */
    private PlaylistActionListener callback;

    public NewPlaylistDialog(Context context, int[] bands) {
        super(context);
        this.context = context;
        this.bands = bands;
    }

    /**
     * Needs the view from onCreate's setContentView, since every field here comes from that
     * inflated layout.
     */
    private void bindViews(View view) {
        container = view.findViewById(IdRes.container);
        titleText = view.findViewById(IdRes.tv_title);
        deleteButton = view.findViewById(IdRes.tv_delete);
        cancelButton = view.findViewById(IdRes.tv_cancel);
        saveButton = view.findViewById(IdRes.tv_save);
        nameInput = view.findViewById(IdRes.et_name);

        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty is true for null or zero length, so the clear icon is hidden
                // only for an empty field and shown even for a field of spaces.
                if (TextUtils.isEmpty(s)) {
                    TextDrawableUtils.setEndDrawable(nameInput, AttrIds.clear_icon, false);
                } else {
                    TextDrawableUtils.setEndDrawable(nameInput, AttrIds.clear_icon, true);
                }
            }
        });
        // setText runs afterTextChanged, so the clear icon starts out hidden.
        nameInput.setText("");
        showKeyboard(nameInput);

        titleText.setText(StringRes.new_playlist);
        // The shared layout carries a delete button that has no meaning for a preset not yet
        // stored, so it is hidden and never gets a click listener here.
        deleteButton.setVisibility(View.GONE);
        deleteButton.setTextColor(EffectConfig.getInstance().primaryColor);
        cancelButton.setTextColor(EffectConfig.getInstance().primaryColor);
        saveButton.setTextColor(EffectConfig.getInstance().primaryColor);
        nameInput.setBackgroundTintList(ColorStateList.valueOf(EffectConfig.getInstance().primaryColor));
    }

    /**
     * Runs three checks in order (empty, too long, duplicate), and each failure shows a toast and
     * returns with the dialog still open.
     */
    private void savePlaylist() {
        // Trimming saves "  Rock " as "Rock" and makes an all-space entry count as empty.
        String newTitle = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(newTitle)) {
            Toast.makeText(context, StringRes.name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // A trimmed length of 79 is accepted and 80 is rejected.
        if (newTitle.length() >= 80) {
            Toast.makeText(context, StringRes.name_too_long, Toast.LENGTH_SHORT).show();
            return;
        }
        PresetRepository dataSource = new PresetRepository(context);
        List<Playlist> playlistList = dataSource.getAll();
        // Matches trimmed stored names exactly and case-sensitively, so "rock" is accepted beside
        // an existing "Rock".
        for (int i = 0; i < playlistList.size(); i++) {
            if (playlistList.get(i).getName().trim().equals(newTitle)) {
                Toast.makeText(context, StringRes.name_exists, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Playlist playlist = new Playlist();
        playlist.setName(newTitle);
        // The playlist gets its own copy, so later changes to the caller's array do not alter it;
        // a null bands throws here.
        playlist.setBands(Arrays.copyOf(bands, bands.length));
        // A negative id counts as a failed insert: the failure toast shows and no callback runs.
        int id = dataSource.insert(playlist);
        if (id < 0) {
            Toast.makeText(context, StringRes.create_failed, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, StringRes.success, Toast.LENGTH_SHORT).show();
            // The id is set only after the insert, so the listener receives the preset with its
            // stored id.
            playlist.setId(id);
            if (callback != null) {
                callback.onPlaylistCreated(playlist);
            }
        }

        // Reached after both success and failure, so a failed insert also closes the dialog.
        dismiss();
    }

    /**
     * Takes focus at once and posts the soft-keyboard request to run 300 ms later, after bindViews
     * and onCreate have returned. A null view, context or input manager skips the request
     * silently.
     */
    private void showKeyboard(final View view) {
        if (view == null) {
            return;
        }

        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (context != null) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // SHOW_IMPLICIT marks the request as not made explicitly by the user.
                        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            }
        }, 300);
    }

    @Override
    public void onClick(View v) {
        // Only Cancel and Save are registered, so other ids fall through with no effect.
        int vId = v.getId();
        if (vId == IdRes.tv_cancel) {
            dismiss();
        } else if (vId == IdRes.tv_save) {
            savePlaylist();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, or it throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // With a null parent the root's layout params are dropped, which is why onStart sizes the
        // window itself.
        View contentView = LayoutInflater.from(getContext()).inflate(LayoutRes.dialog_playlist_name, null);
        setContentView(contentView);
        bindViews(contentView);
    }

    @Override
    protected void onStart() {
        super.onStart();

        getWindow().setGravity(Gravity.CENTER);

        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height, giving a full-width dialog as
        // tall as its content.
        getWindow().setLayout(-1, -2);
    }

    /**
     * Returns this so the call can be chained. The listener is read only when Save succeeds.
     */
    public NewPlaylistDialog setCallback(PlaylistActionListener callback) {
        this.callback = callback;
        return this;
    }
}
