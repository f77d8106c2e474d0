/*
 * A rename dialog built on TitleEditDialog that inflates its layout by id and looks up each view
 * by hand. onCreate inflates the root, calls setupRootView, themes and wires the views in
 * initViews, then applyInitialText fills in the starting name. A text watcher enables the confirm
 * button at full alpha only for non-blank text, and dims and disables it otherwise. Cancel calls
 * the inherited close, and confirm passes the trimmed text to the inherited requestRename.
 */
package com.fenvaro.musiclib.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import app.res.dimens.BaseMusicApplication;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
import model.Playlist;

public class RenamePlaylistDialog extends TitleEditDialog implements View.OnClickListener {

    private LayoutInflater inflater;
    private TextView titleView;
    private EditText inputEdit;
    private TextView cancelButton;
    private TextView confirmButton;
    private LinearLayout container;
    private View rootView;
    private Context context2;

    private String initialName;
    private int backgroundColor;

    public RenamePlaylistDialog(Context context, String initialName, int backgroundColor, Playlist playlist) {
        super(context, playlist);
        this.context2 = context;
        this.initialName = initialName;
        this.backgroundColor = backgroundColor;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    EditText getInputField() {
        return inputEdit;
    }

    private void initViews() {

        View divider = rootView.findViewById(ResourceIdsA.C2);
        titleView = rootView.findViewById(ResourceIdsA.O6);
        // The input and button ids differ from those used by the create dialogs, because this
        // layout has its own views.
        inputEdit = rootView.findViewById(ResourceIdsA.h0);
        cancelButton = rootView.findViewById(ResourceIdsA.s);
        confirmButton = rootView.findViewById(ResourceIdsA.t);
        container = rootView.findViewById(ResourceIdsA.V2);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        container.setBackgroundColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getPrimaryColor()));
        inputEdit.setTextColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getDimColor()));
        inputEdit.setHintTextColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getSecondaryColor()));
        // The getLastPosition value goes straight to setHighlightColor as a color int, without
        // passing through getColor.
        inputEdit.setHighlightColor(BaseMusicApplication.getInstance().getLastPosition());
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // "  " sets enabled=false and alpha 0.4, while "Chill" sets enabled=true and alpha
                // 1.0.
                if (s.toString().trim().isEmpty() || s.toString().equals("")) {
                    confirmButton.setEnabled(false);
                    confirmButton.setAlpha(0.4f);
                } else {
                    confirmButton.setEnabled(true);
                    confirmButton.setAlpha(1.0f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        divider.setBackgroundColor(BaseMusicApplication.getInstance().getShuffleMode());
        titleView.setTextColor(getContext().getResources().getColor(BaseMusicApplication.getInstance().getAccentColor()));
        cancelButton.setTextColor(BaseMusicApplication.getInstance().getShuffleMode());
        confirmButton.setTextColor(BaseMusicApplication.getInstance().getShuffleMode());
        ((CardView) cancelButton.getParent()).setCardBackgroundColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getPrimaryColor()));
        ((CardView) confirmButton.getParent()).setCardBackgroundColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getPrimaryColor()));
        cancelButton.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
        confirmButton.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());

    }

    private void applyInitialText() {
        // -1 means keep the theme color; any other value overrides the primary color, because this
        // runs after initViews.
        if (backgroundColor != -1) {
            container.setBackgroundColor(backgroundColor);
        }
        // setText fires the watcher, so a non-blank initial name starts with confirm enabled and
        // an empty or null one starts with it disabled.
        inputEdit.setText(initialName);
        if (TextUtils.isEmpty(initialName)) {
            return;
        }
        // Places the cursor at the end, e.g. position 5 for "Chill"; skipped for null or empty
        // names.
        inputEdit.setSelection(initialName.length());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == ResourceIdsA.s) {
            close();
        } else if (id == ResourceIdsA.t) {
            // The text is trimmed here, so "  Jazz " is sent as "Jazz".
            requestRename(inputEdit.getText().toString().trim());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate, then setupRootView, initViews and applyInitialText, in that order, because
        // applyInitialText uses the views that initViews finds.
        rootView = inflater.inflate(LayoutIds.Y, null);
        setContentView(rootView);

        setupRootView(rootView);
        initViews();
        applyInitialText();
    }
}
