/*
 * A dialog for playback speed and pitch that maps slider progress 0..15 to values 0.5..2.0 through
 * toProgress and toValue. onCreateView fills in the song info, tints both sliders, and sets their
 * ranges and starting positions from PlaybackSettings before attaching any listener. Each user
 * change goes through setSpeed or setPitch, which write the PlaybackSettings field, store the
 * preference, refresh the labels and call the listener. The listener is set only by newInstance
 * and is held in a field, not in the arguments.
 */
package com.fenvaro.musiclib.tempo;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import app.data.PrefsUtil;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.StringIds;
import binding.TempoBinding;
import model.Song2;
import playback.PlaybackSettings;

/**
 * Speed and pitch of the playing song, each 0.5x to 2.0x in tenths: the speed by its slider or the
 * minus and plus buttons, the pitch by its slider; reset goes back to 1.0x. A change is kept in
 * PlaybackSettings (and the preferences it loads from) and handed to the listener at once.
 */
public class TempoDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Hears each new value as soon as it changes. A reset calls both methods with 1.0.
     */
    public interface OnTempoChangeListener {
        void onSpeedChanged(float speed);

        void onPitchChanged(float pitch);
    }

    /** Slider steps: tenths from 0.5 (progress 0) to 2.0 (progress 15). */
    private static final int MIN_TENTHS = 5;
    private static final int MAX_TENTHS = 20;

    private OnTempoChangeListener listener;
    private TempoBinding binding;

    /**
     * primaryColor is later read as a colour resource id. A value of 0 leaves the sliders
     * untinted.
     */
    public static TempoDialogFragment newInstance(int primaryColor, OnTempoChangeListener listener) {
        TempoDialogFragment fragment = new TempoDialogFragment();
        Bundle args = new Bundle();
        args.putInt("primaryColor", primaryColor);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    /**
     * Rounds to tenths and clamps to 0..15. For example, 1.25 rounds to 13 and gives 8, 3.0 gives
     * 25 and clamps to 15, and 0.3 gives -2 and clamps to 0.
     */
    private static int toProgress(float value) {
        return Math.max(0, Math.min(MAX_TENTHS - MIN_TENTHS, Math.round(value * 10) - MIN_TENTHS));
    }

    /**
     * The inverse mapping: progress 5 gives 1.0, and 15 gives 2.0.
     */
    private static float toValue(int progress) {
        return (progress + MIN_TENTHS) / 10f;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = TempoBinding.inflate(inflater, container, false);
        PlaybackSettings settings = PlaybackSettings.getInstance();
        // With no current song, the three text lines keep whatever text the layout gives them.
        Song2 song = BaseMusicApplication.getInstance().getCurrentSong();
        if (song != null) {
            binding.titleText.setText(song.getTitle());
            binding.artistText.setText(song.getArtist());
            binding.albumText.setText(song.getAlbum());
        }
        int colorRes = requireArguments().getInt("primaryColor");
        if (colorRes != 0) {
            ColorStateList tint = ColorStateList.valueOf(ContextCompat.getColor(requireContext(), colorRes));
            binding.tempoSeekBar.setProgressTintList(tint);
            binding.tempoSeekBar.setThumbTintList(tint);
            binding.pitchSeekBar.setProgressTintList(tint);
            binding.pitchSeekBar.setThumbTintList(tint);
        }
        // The end labels come from the same mapping and read 0.5 and 2.0.
        binding.minText.setText(format(toValue(0)));
        binding.maxText.setText(format(toValue(MAX_TENTHS - MIN_TENTHS)));
        binding.unitText.setText("x");
        binding.stepText.setText("\u00b1" + format(0.1f));
        binding.hintText.setText(StringIds.tempoSpeed);
        // Max is set before any progress, so setProgress is checked against 0..15.
        for (TempoSeekBar bar : new TempoSeekBar[]{binding.tempoSeekBar, binding.pitchSeekBar}) {
            bar.setMax(MAX_TENTHS - MIN_TENTHS);
        }
        // A stored value shows on the slider snapped to the nearest tenth. The setting keeps its
        // exact value until the user changes it.
        binding.tempoSeekBar.setProgress(toProgress(settings.speed));
        binding.pitchSeekBar.setProgress(toProgress(settings.pitch));
        showValues();
        // Listeners are attached only after the starting progress is set, so those calls store
        // nothing.
        binding.tempoSeekBar.setOnSeekBarChangeListener(new SliderListener(true));
        binding.pitchSeekBar.setOnSeekBarChangeListener(new SliderListener(false));
        binding.minusButton.setOnClickListener(this);
        binding.plusButton.setOnClickListener(this);
        binding.resetButton.setOnClickListener(this);
        binding.leftIcon.setOnClickListener(this);
        binding.rightIcon.setOnClickListener(this);
        return binding.getRoot();
    }

    private static String format(float value) {
        // Locale.ROOT keeps a dot as the decimal separator in every locale.
        return String.format(java.util.Locale.ROOT, "%.1f", value);
    }

    private void showValues() {
        PlaybackSettings settings = PlaybackSettings.getInstance();
        binding.valueText.setText(format(settings.speed));
        binding.footerText.setText(getString(StringIds.tempoPitch) + " " + format(settings.pitch) + "x");
    }

    private void setSpeed(float speed) {
        PlaybackSettings.getInstance().speed = speed;
        // Runs on every progress step, so a drag stores once per tenth it passes.
        PrefsUtil.putPreference(requireContext(), "key_playback_speed", speed);
        showValues();
        if (listener != null) listener.onSpeedChanged(speed);
    }

    private void setPitch(float pitch) {
        PlaybackSettings.getInstance().pitch = pitch;
        PrefsUtil.putPreference(requireContext(), "key_playback_pitch", pitch);
        showValues();
        if (listener != null) listener.onPitchChanged(pitch);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.minusButton || v == binding.plusButton) {
            // Plus and minus move the speed slider one tenth. At progress 0 or 15 the press does
            // nothing.
            int progress = binding.tempoSeekBar.getProgress() + (v == binding.plusButton ? 1 : -1);
            if (progress < 0 || progress > binding.tempoSeekBar.getMax()) return;
            // A setProgress from code reaches SliderListener with fromUser false, so setSpeed runs
            // only once, here.
            binding.tempoSeekBar.setProgress(progress);
            setSpeed(toValue(progress));
        } else if (v == binding.resetButton) {
            // Both sliders go to progress 5, and 1.0 is stored for both, so the listener is called
            // twice.
            binding.tempoSeekBar.setProgress(toProgress(1f));
            binding.pitchSeekBar.setProgress(toProgress(1f));
            setSpeed(1f);
            setPitch(1f);
        } else if (v == binding.leftIcon || v == binding.rightIcon) {
            dismiss();
        }
    }

    private class SliderListener implements SeekBar.OnSeekBarChangeListener {
        private final boolean speed;

        SliderListener(boolean speed) {
            this.speed = speed;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Skips changes made from code, such as those from the buttons and reset, which have
            // already called setSpeed or setPitch.
            if (!fromUser) return;
            if (speed) setSpeed(toValue(progress));
            else setPitch(toValue(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
