/*
 * Builds its whole layout in code, with no XML: a top row with a back button and label, two text
 * lines, a seek bar, and a row of five control buttons, in the order they are added. Button clicks
 * and seek-bar drags go to one OnCarModeListener, and each call is skipped while none is set. The
 * owner pushes state back through the setters (song, playing, favourite, play mode, progress). The
 * play-mode button is the one control that changes its own state before reporting.
 */
package com.fenvaro.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * The car-mode screen's controls, large for use while driving: the title, the song and artist,
 * the progress bar, and back, play mode, previous, play/pause, next and favourite buttons. It
 * reports the user's actions to its listener and shows what the screen sets.
 */
public class CarModeView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    /** Play-mode icons by mode index (play mode minus one): in order, repeat all, repeat one, shuffle. */
    private static final int[] MODE_ICONS = {android.R.drawable.ic_menu_sort_by_size, android.R.drawable.ic_menu_rotate,
            android.R.drawable.ic_menu_revert, android.R.drawable.ic_menu_agenda};
    private final TextView carModeText, titleText, artistText;
    private final SeekBar progressBar;
    private final ImageButton playButton, modeButton, favoriteButton;
    private OnCarModeListener listener;
    /**
     * Index into MODE_ICONS, kept within 0..MODE_ICONS.length-1 by setPlayMode.
     */
    private int playMode;

    public CarModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views are stacked top to bottom in the order the helpers below add them, so reordering
        // these calls reorders the screen.
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LinearLayout top = row();
        ImageButton back = button(top, android.R.drawable.ic_menu_close_clear_cancel);
        back.setOnClickListener(v -> { if (listener != null) listener.onBackClicked(); });
        carModeText = text(top, 20);
        titleText = text(this, 28);
        artistText = text(this, 20);
        progressBar = new SeekBar(context);
        // A fixed scale of 1000 steps; setPercentage maps 0..1 onto it.
        progressBar.setMax(1000);
        progressBar.setOnSeekBarChangeListener(this);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout controls = row();
        modeButton = button(controls, MODE_ICONS[0]);
        // The index is advanced and wrapped first, then the new one is reported: with index 3 and
        // four icons, (3 + 1) % 4 gives 0.
        modeButton.setOnClickListener(v -> {
            setPlayMode((playMode + 1) % MODE_ICONS.length);
            if (listener != null) listener.onModeChanged(playMode);
        });
        button(controls, android.R.drawable.ic_media_previous).setOnClickListener(v -> { if (listener != null) listener.onPreviousClicked(); });
        playButton = button(controls, android.R.drawable.ic_media_play);
        playButton.setOnClickListener(v -> { if (listener != null) listener.onPlayPauseClicked(); });
        button(controls, android.R.drawable.ic_media_next).setOnClickListener(v -> { if (listener != null) listener.onNextClicked(); });
        favoriteButton = button(controls, android.R.drawable.btn_star_big_off);
        favoriteButton.setOnClickListener(v -> { if (listener != null) listener.onFavoriteClicked(); });
    }

    /**
     * Adds the new row to this view at once, at full width, so its place on screen is fixed by
     * when row() is called.
     */
    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private ImageButton button(LinearLayout row, int icon) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(icon);
        button.setBackground(null);
        // Width 0 with weight 1, so the buttons of a row share its width equally.
        row.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    /**
     * Adds a white, centred, single-line label to the given parent; setTextSize with a plain float
     * takes the size in sp.
     */
    private TextView text(LinearLayout parent, float size) {
        TextView text = new TextView(getContext());
        text.setTextSize(size);
        text.setTextColor(0xFFFFFFFF);
        text.setGravity(Gravity.CENTER);
        text.setSingleLine(true);
        parent.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return text;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reported only if the listener was set before the view is attached; a later
        // setOnCarModeListener does not replay it.
        if (listener != null) listener.onCarModeEntered();
    }

    public void setOnCarModeListener(OnCarModeListener listener) {
        this.listener = listener;
    }

    public void setCarModeText(String text) {
        carModeText.setText(text);
    }

    public void setSongInfo(String title, String artist) {
        titleText.setText(title);
        artistText.setText(artist);
    }

    public void setPlaying(boolean playing) {
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        // The selected state is set along with the icon, so the two always agree.
        playButton.setSelected(playing);
    }

    public void setFavorite(boolean favorite) {
        favoriteButton.setImageResource(favorite ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        favoriteButton.setSelected(favorite);
    }

    /** The mode index is the service's play mode minus one; values outside show the first mode. */
    public void setPlayMode(int mode) {
        // Out-of-range input falls back to index 0, so -1 and 4 both show the first icon.
        playMode = mode >= 0 && mode < MODE_ICONS.length ? mode : 0;
        modeButton.setImageResource(MODE_ICONS[playMode]);
    }

    public void setProgress(int current, int duration) {
        // A zero or negative duration is ignored, and the bar keeps its last value. Example: 30000
        // of 120000 gives 0.25, shown as 250.
        if (duration > 0) setPercentage(current * 1.0f / duration);
    }

    public void setPercentage(float percentage) {
        // Clamped to 0..1 before scaling, then rounded: 1.3 shows as 1000, and 0.2504 as 250.
        progressBar.setProgress(Math.round(Math.max(0f, Math.min(1f, percentage)) * progressBar.getMax()));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (listener != null) listener.onProgressDragStart();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (listener != null) listener.onProgressDragEnd();
    }

    /**
     * Each method is called on a user action or on attach, and none is called while no listener is
     * set.
     */
    public interface OnCarModeListener {
        void onProgressDragStart();

        void onProgressDragEnd();

        void onPlayPauseClicked();

        void onNextClicked();

        void onPreviousClicked();

        void onCarModeEntered();

        void onModeChanged(int mode);

        void onBackClicked();

        void onFavoriteClicked();
    }
}
