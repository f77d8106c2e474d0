/*
 * The same create-playlist input dialog, built by inflating a layout id with a LayoutInflater and
 * finding each view by id instead of through a binding. onCreate inflates the root, registers it
 * with setupRootView, then initViews looks up the views, themes them and wires the two buttons.
 * Confirm starts dimmed, and a text watcher sets its enabled state and alpha together as the text
 * changes. Cancel and confirm delegate to InputDialog, which validates the name, creates the
 * playlist and closes on success.
 */
package com.fenvaro.musiclib.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.res.dimens.BaseMusicApplication;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
public class CreatePlaylistDialog extends InputDialog implements View.OnClickListener {

    private final String tag = "ML9_CreatePlaylistDialog";

    public CreatePlaylistDialog(Context context, int screenWidth) {
        super(context);
        this.backgroundColor = screenWidth;
        // The inflater is created here so onCreate can inflate the layout without another context
        // lookup.
        this.inflater = LayoutInflater.from(context);
    }

    private LayoutInflater inflater;
    private TextView titleView;
    private EditText inputEdit;
    private TextView cancelButton;
    private TextView confirmButton;
    private View divider;
    private LinearLayout headerLayout;
    private View rootView;
    private int backgroundColor;

    @Override
    EditText getInputView() {
        return inputEdit;
    }

    private void initViews() {
        // rootView is set in onCreate before this runs; every lookup below depends on that order.
        divider = rootView.findViewById(ResourceIdsA.C2);
        titleView = rootView.findViewById(ResourceIdsA.O6);
        inputEdit = rootView.findViewById(ResourceIdsA.g0);
        cancelButton = rootView.findViewById(ResourceIdsA.h);
        confirmButton = rootView.findViewById(ResourceIdsA.m);
        headerLayout = rootView.findViewById(ResourceIdsA.J2);

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Only the alpha is lowered here for the empty field; the watcher below is what changes
        // alpha and enabled state together.
        confirmButton.setAlpha(0.4f);
        headerLayout.setBackgroundColor(getContext().getResources().getColor(BaseMusicApplication.getInstance().getPrimaryColor()));
        titleView.setTextColor(getContext().getResources().getColor(BaseMusicApplication.getInstance().getAccentColor()));
        inputEdit.setTextColor(getContext().getResources().getColor(BaseMusicApplication.getInstance().getDimColor()));
        inputEdit.setHintTextColor(getContext().getResources().getColor(BaseMusicApplication.getInstance().getSecondaryColor()));
        // Unlike the lines above, this value is not resolved through getColor, so it is used
        // directly as an ARGB color int.
        inputEdit.setHighlightColor(BaseMusicApplication.getInstance().getLastPosition());
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A blank entry like "  " gives enabled=false and alpha 0.4; "Mix" gives
                // enabled=true and alpha 1.0.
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
        // The getShuffleMode value is used directly as a color int for the divider and both button
        // labels.
        divider.setBackgroundColor(BaseMusicApplication.getInstance().getShuffleMode());
        cancelButton.setTextColor(BaseMusicApplication.getInstance().getShuffleMode());
        // The next two lines cast each button's direct parent to CardView, so the layout must nest
        // each button straight inside a CardView or a ClassCastException is thrown.
        confirmButton.setTextColor(BaseMusicApplication.getInstance().getShuffleMode());
        ((CardView) cancelButton.getParent()).setCardBackgroundColor(getContext().getResources().getColor(BaseMusicApplication.getInstance().getPrimaryColor()));
        ((CardView) confirmButton.getParent()).setCardBackgroundColor(getContext().getResources().getColor(BaseMusicApplication.getInstance().getPrimaryColor()));
        // getDimAmount is passed as a drawable resource id for the button backgrounds.
        cancelButton.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
        confirmButton.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == ResourceIdsA.h) {
            onCancelClicked();
        } else if (id == ResourceIdsA.m) {
            submitInput();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent, then used as the content view and passed to setupRootView
        // before initViews looks up children in it.
        rootView = inflater.inflate(LayoutIds.F, null);
        setContentView(rootView);

        setupRootView(rootView);

        initViews();
    }
}
