/*
 * Renames or deletes one stored preset, given as a Playlist plus its list position. onCreate
 * inflates the shared name layout and bindViews wires all three buttons, fills the field with the
 * current name with the cursor at the end, asks for the keyboard and applies the primary color.
 * onStart then centers the window at full width. Save trims and checks the new name before calling
 * PresetRepository.rename; Delete removes by id with no checks. Both report to the listener with
 * the same position and Playlist object they were given, then close the dialog.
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

import java.util.List;

import callback.PlaylistActionListener;
import effect.AttrIds;
import effect.IdRes;
import effect.LayoutRes;
import effect.StringRes;
import data.PresetRepository;
import model.Playlist;

public class PlaylistEditDialog extends Dialog implements View.OnClickListener {

    private Context          context;
    private ViewGroup        container;
    private TextView         titleText;
    private TextView         deleteButton;
    private TextView         cancelButton;
    private TextView         saveButton;
    private EditText         nameInput;
    /**
     * Not used for any lookup; it is only handed back to the listener so the caller can find its
     * own row.
     */
    private int              position;
    /**
     * Supplies the id and the starting name; this dialog never changes it, and a new name travels
     * separately as newTitle.
     */
    private Playlist         playlist;
    private PlaylistActionListener callback;

    public PlaylistEditDialog(Context context, int position, Playlist playlist) {
        super(context);
        this.context = context;
        this.position = position;
        this.playlist = playlist;
    }

    /**
     * Deletes by id with no confirmation step, then always shows the success toast, informs the
     * listener and closes.
     */
    private void deletePlaylist() {
        PresetRepository dataSource = new PresetRepository(context);
        dataSource.delete(playlist.getId());
        Toast.makeText(context, StringRes.success, Toast.LENGTH_SHORT).show();

        if (callback != null) {
            callback.onPlaylistDeleted(position, playlist);
        }
        dismiss();
    }

    private void bindViews(View view) {
        container = view.findViewById(IdRes.container);
        titleText = view.findViewById(IdRes.tv_title);
        deleteButton = view.findViewById(IdRes.tv_delete);
        cancelButton = view.findViewById(IdRes.tv_cancel);
        saveButton = view.findViewById(IdRes.tv_save);
        nameInput = view.findViewById(IdRes.et_name);

        // Unlike the new-preset dialog, delete stays visible and gets a listener, since an
        // existing preset can be removed.
        deleteButton.setOnClickListener(this);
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
                if (TextUtils.isEmpty(s)) {
                    TextDrawableUtils.setEndDrawable(nameInput, AttrIds.clear_icon, false);
                } else {
                    TextDrawableUtils.setEndDrawable(nameInput, AttrIds.clear_icon, true);
                }
            }
        });

        // setText runs the watcher, so a non-empty name shows the clear icon from the start.
        nameInput.setText(playlist.getName());
        // Puts the cursor after the last character; for "Rock" that is index 4.
        nameInput.setSelection(playlist.getName().length());
        showKeyboard(nameInput);

        titleText.setText(StringRes.edit_playlist);
        deleteButton.setTextColor(EffectConfig.getInstance().primaryColor);
        cancelButton.setTextColor(EffectConfig.getInstance().primaryColor);
        saveButton.setTextColor(EffectConfig.getInstance().primaryColor);
        nameInput.setBackgroundTintList(ColorStateList.valueOf(EffectConfig.getInstance().primaryColor));
    }

    /**
     * Uses the same order of checks as creation: empty, then 80 or more characters, then a name
     * match, each ending with a toast while the dialog stays open.
     */
    private void savePlaylist() {
        String newTitle = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(newTitle)) {
            Toast.makeText(context, StringRes.name_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (newTitle.length() >= 80) {
            Toast.makeText(context, StringRes.name_too_long, Toast.LENGTH_SHORT).show();
            return;
        }

        PresetRepository dataSource = new PresetRepository(context);

        List<Playlist> playlistList = dataSource.getAll();

        // Compares the trimmed new name with every stored name, trimmed and case-sensitive.
        for (int i = 0; i < playlistList.size(); i++) {
            if (playlistList.get(i).getName().trim().equals(newTitle)) {
                Toast.makeText(context, StringRes.name_exists, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        dataSource.rename(playlist.getId(), newTitle);
        Toast.makeText(context, StringRes.success, Toast.LENGTH_SHORT).show();
        if (callback != null) {
            // The listener gets the unchanged Playlist object plus the new title, so the caller
            // decides how to show the change.
            callback.onPlaylistRenamed(position, playlist, newTitle);
        }
        dismiss();
    }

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
                        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            }
        }, 300);
    }

    @Override
    public void onClick(View v) {
        // Delete is handled here because bindViews registers it, unlike in the new-preset dialog.
        int vId = v.getId();
        if (vId == IdRes.tv_cancel) {
            dismiss();
        } else if (vId == IdRes.tv_save) {
            savePlaylist();
        } else if (vId == IdRes.tv_delete) {
            deletePlaylist();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView = LayoutInflater.from(getContext()).inflate(LayoutRes.dialog_playlist_name, null);
        setContentView(contentView);
        bindViews(contentView);
    }

    @Override
    protected void onStart() {
        super.onStart();

        getWindow().setGravity(Gravity.CENTER);
        // Full width (MATCH_PARENT) and content height (WRAP_CONTENT).
        getWindow().setLayout(-1, -2);
    }

    public PlaylistEditDialog setCallback(PlaylistActionListener callback) {
        this.callback = callback;
        return this;
    }
}
