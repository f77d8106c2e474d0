/*
 * A playlist-name input dialog whose views come from a generated view binding. onCreate inflates
 * the binding, passes its root to setupRootView, then themes the header, title and input field and
 * wires both buttons. Confirm starts disabled, and a text watcher enables it only while the field
 * holds non-whitespace text. Clicks go to the inherited onCancelClicked or submitInput, which
 * validates the name and creates the playlist.
 */
package com.fenvaro.musiclib.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.res.dimens.BaseMusicApplication;
import app.res.dimens.ResourceIdsA;
import binding.CreatePlaylistBinding;
import androidx.core.content.ContextCompat;

public class CreatePlaylistBindingDialog extends InputDialog implements View.OnClickListener {

    private final String tag = "ML9_CreatePlaylistDialog";

    public CreatePlaylistBindingDialog(Context context) {
        super(context);
    }

    private CreatePlaylistBinding binding;

    @Override
    EditText getInputView() {
        // binding is assigned only in onCreate, so this is non-null once the dialog has been
        // created; InputDialog.show reaches it only after super.show().
        return binding.inputEdit;
    }

    private void initViews() {
        binding.header.setBackgroundColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getPrimaryColor()));
        binding.titleText.setTextColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getAccentColor()));
        binding.inputEdit.setTextColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getDimColor()));
        binding.inputEdit.setHintTextColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getSecondaryColor()));
        binding.inputEdit.setHighlightColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getAccentColor()));
        binding.cancelButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        // The field starts empty, so confirm is disabled until the watcher below sees real text.
        binding.confirmButton.setEnabled(false);
        binding.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input such as "   " keeps confirm disabled, while " a" enables
                // it; the trim check alone decides both cases.
                if (s.toString().trim().isEmpty() || s.toString().equals("")) {
                    binding.confirmButton.setEnabled(false);
                } else {
                    binding.confirmButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Both buttons share this listener, so the view id picks dismissing versus submitting the
        // trimmed text.
        if (id == ResourceIdsA.h) {
            onCancelClicked();
        } else if (id == ResourceIdsA.m) {
            submitInput();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setupRootView and initViews, which both read it.
        binding = CreatePlaylistBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupRootView(binding.getRoot());

        initViews();
    }
}
