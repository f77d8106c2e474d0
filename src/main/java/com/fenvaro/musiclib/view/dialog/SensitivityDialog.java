/*
 * Shows a dialog with a 0 to 100 seek bar that edits a sensitivity value between 0.0 and 1.0,
 * loaded from preferences with a default of 0.8. bindViews must run before loadSensitivity,
 * because it finds the views, registers this dialog as the seek bar listener and applies the theme
 * colors. The apply button passes the current value to the registered listener.
 */
package com.fenvaro.musiclib.view.dialog;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.data.PrefsUtil;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
import androidx.core.content.ContextCompat;

public class SensitivityDialog extends BaseDialog implements android.widget.SeekBar.OnSeekBarChangeListener {

    private Context context;
    private LayoutInflater inflater;
    private TextView valueText;
    private SeekBar seekBar;
    private TextView applyButton;
    private View rootView;
    private OnSensitivityChangedListener listener;
    /**
     * Set to progress / 100 whenever the seek bar reports a change, so after any change it moves
     * in steps of 0.01.
     */
    private float sensitivity;
    private final String tag = "ML9_SensitivityDialog";

    public SensitivityDialog(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = inflater.inflate(LayoutIds.dialog_sensitivity, null);
        setContentView(rootView);
        setupRootView(rootView);
        bindViews();
        loadSensitivity();
    }

    private void loadSensitivity() {
        // Reads key_sensitivity_adjustment, falling back to 0.8 when the key is unset.
        sensitivity = (float) PrefsUtil.getPreference(context, "key_sensitivity_adjustment", 0.8f);
        valueText.setText(sensitivity + "");
        // Scales to seek bar units and truncates, so 0.8 becomes 80. The listener is already
        // attached, so a change in progress here calls onProgressChanged, which rewrites
        // sensitivity from the integer progress.
        seekBar.setProgress((int) (sensitivity * 100));

        // Apply only hands the current value to the listener, if one is set; nothing in this class
        // stores it or closes the dialog.
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSensitivityChanged(sensitivity);
                }
            }
        });
    }

    private void bindViews() {
        valueText = (TextView) rootView.findViewById(ResourceIdsA.sensitivity_value);
        seekBar = (SeekBar) rootView.findViewById(ResourceIdsA.sensitivity_seek_bar);
        seekBar.setMax(100);
        applyButton = (TextView) rootView.findViewById(ResourceIdsA.apply_button);
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog width is 85% of the display width in pixels, truncated to an int.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        p.width = width;
        window.setAttributes(p);
        seekBar.setOnSeekBarChangeListener(this);
        ViewGroup background = (ViewGroup) rootView.findViewById(ResourceIdsA.dialog_background);
        TextView title = (TextView) rootView.findViewById(ResourceIdsA.dialog_title);
        background.setBackgroundColor(getContext().getResources().getColor(BaseMusicApplication.getInstance().getPrimaryColor()));
        title.setTextColor(getContext().getResources().getColor(BaseMusicApplication.getInstance().getAccentColor()));
        valueText.setTextColor(getContext().getResources().getColor(BaseMusicApplication.getInstance().getAccentColor()));
        applyButton.setTextColor(BaseMusicApplication.getInstance().getShuffleMode());
        ((CardView) applyButton.getParent()).setCardBackgroundColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getPrimaryColor()));
        applyButton.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
        seekBar.getThumb().setColorFilter(BaseMusicApplication.getInstance().getLyricOffset(), PorterDuff.Mode.SRC_ATOP);
        ((LayerDrawable) seekBar.getProgressDrawable()).getDrawable(1).setColorFilter(BaseMusicApplication.getInstance().getLyricOffset(), PorterDuff.Mode.SRC);
        seekBar.invalidate();
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and for programmatic setProgress alike; for example, progress 45
        // gives 0.45 and the label shows it.
        sensitivity = progress / 100f;
        valueText.setText(sensitivity + "");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public void setListener(OnSensitivityChangedListener listener) {
        this.listener = listener;
    }

    public interface OnSensitivityChangedListener {
        void onSensitivityChanged(float sensitivity);
    }
}
