/*
 * Runs an equalizer screen: a row of vertical seek bars, one per band, mirrored by a Bezier curve,
 * plus an on/off switch, a preset label that opens a popup list, and a save button for custom
 * settings. Each band level is kept in bandLevels as whole steps, shown as seek-bar progress 1500
 * + level * 100 and as curve level (level + 15) * 100, and each drag writes it to EffectPrefs.
 * onCreateView must call bindViews before initEqualizer, because initEqualizer tints the switch
 * and sets the enabled state on views that bindViews finds and builds. A receiver registered on
 * the activity lets broadcasts switch the equalizer, rebuild the bands or reread the vibration
 * setting. Presets come from PresetRepository, and the label shows whichever preset has exactly
 * the current levels.
 */
package app.homeplay;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.fenvaro.musiceffect.utils.EffectConfig;
import com.fenvaro.musiceffect.utils.EffectPrefs;
import com.fenvaro.musiceffect.view.BezierView;
import com.fenvaro.musiclib.view.EqHorizontalLinearLayoutCompat;
import com.fenvaro.musiclib.view.EqHorizontalScrollView;
import com.fenvaro.musiclib.view.VerticalSeekBar;

import java.util.Arrays;
import java.util.List;

import app.adapter.PresetAdapter;
import app.data.PrefsUtil;
import app.display.ActionNames;
import app.display.AppConstants;
import app.display.DeviceUtils;
import app.display.InputMethodUtils;
import app.display.KeyboardUtils;
import logging.Logger;
import equalizer.EffectEvents;
import equalizer.EqualizerBroadcaster;
import model.Playlist;
import app.playback2.EqualizerSyncController;
import data.PresetRepository;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResColor;
import app.res.dimens.ResStyle;
import app.res.dimens.StringIds;
import app.res.dimens.ViewIds;

/**
 * Both controller callbacks point at this fragment; the controller is connected in onStart and
 * disconnected in onStop.
 */
public class HomeEqualizerFragment extends Fragment implements View.OnClickListener, EqualizerSyncController.ControllerCallback,
        EqualizerSyncController.ReadyCallback {

    /**
     * Kept across view recreation so the layout is inflated only once per fragment instance.
     */
    private View rootView;
    private BezierView bezierView;
    private boolean initialized = true;
    private EqHorizontalLinearLayoutCompat bandContainer;
    private EqHorizontalScrollView bandScrollView;
    /**
     * Indexed by band number, not by screen position; when EffectConfig is reversed, band i sits
     * at screen position count - 1 - i.
     */
    private VerticalSeekBar[] bandSeekBars;
    private TextView presetNameView;
    private View disabledOverlay;
    private TextView saveButton;
    private SwitchCompat enableSwitch;
    /**
     * Current level of each band in whole steps; the seek-bar listener sets it from progress as
     * (progress - 1500) / 100.
     */
    private int[] bandLevels;
    /**
     * Shared with PresetAdapter, so every add, rename and remove goes through this list and is
     * followed by an adapter notify.
     */
    private List<Playlist> presets;
    /**
     * Index of the active preset, or -1 when the label reads "Custom".
     */
    private int selectedPresetIndex;
    private PopupWindow presetPopup;
    private PresetAdapter presetAdapter;
    private BaseMusicApplication themeManager;
    private PresetRepository presetRepository;
    private TextView[] bandValueViews;
    private TextView[] bandLabelViews;
    private Vibrator vibrator;
    private final String logTag = "HomeEqualizerFragment";
    private boolean vibrationEnabled = false;
    /**
     * Vibrator pattern: no delay, then 30 ms of vibration; it is passed with repeat index -1, so
     * it plays once per progress change.
     */
    private long[] vibratePattern = new long[]{0, 30};
    /**
     * True only between a seek bar's start and stop of touch, so progress changes from
     * animateProgress are not taken as user edits.
     */
    private boolean seekBarTracking = false;
    /**
     * Last preset picked in the popup; used to pick the label icon after a new preset is saved.
     */
    private int lastPresetIndex = 0;
    private boolean receiverRegistered = false;
    /**
     * Set once the view is built; runPendingAnimation needs both this and userVisiblePending, so
     * the intro animation runs after whichever of the two events comes second.
     */
    private boolean animationPending = false;
    private boolean userVisiblePending = false;
    private EqualizerSyncController syncController;
    /**
     * The controller is created only while an activity is attached; onStart and onStop check it
     * for null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) syncController = new EqualizerSyncController(getActivity(), this, this);
    }
    /**
     * The screen takes its state from EffectConfig, EffectPrefs and broadcasts, so this callback
     * and the two below do nothing.
     */
    @Override
    public void onMediaControllerChanged(@Nullable MediaControllerCompat mediaController) {

    }
    @Override
    public void onConnected() {

    }
    @Override
    public void onDisconnected() {

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is recreated, but the bindings and
        // the equalizer setup run again each time; the receiver is registered once.
        if (rootView == null) {
            // Inflated with attachToRoot false; the fragment container adds the returned view
            // itself.
            rootView = inflater.inflate(LayoutIds.homeEqualizerLayout, container, false);
        }
        this.themeManager = BaseMusicApplication.getInstance();
        // The vibrator is fetched again on each view creation; it stays null when no activity is
        // attached, and the listeners check for that.
        if (getActivity() != null) vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        // Registers at most once per fragment, guarded by receiverRegistered, even though
        // onCreateView can run many times.
        registerStateReceiver();
        // bindViews creates the band views and sizes bandLevels, which loadBandValues in
        // initEqualizer then fills.
        bindViews(rootView);
        initEqualizer();
        // Marks the view ready; the animation starts here only if setUserVisibleHint has already
        // set its flag.
        animationPending = true;
        runPendingAnimation();
        return rootView;
    }
    /**
     * The receiver stays registered until the fragment itself is destroyed, not just its view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Failures while clearing input views are only printed, so the receiver is still
            // unregistered below.
            if (getActivity() != null) InputMethodUtils.clearLeakedInputViews(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // unregisterReceiver throws if the receiver is not registered on this activity; the catch
        // absorbs that.
        if (stateReceiver != null && getActivity() != null) {
            try {
                getActivity().unregisterReceiver(stateReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        if (syncController != null) {
            // Connects each time the fragment starts, paired with the disconnect in onStop.
            syncController.connect();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        if (syncController != null) {
            syncController.disconnect();
        }
    }
    /**
     * Called by a pager when the page becomes visible or hidden; only the visible case does
     * anything here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Rereads the vibration setting each time the page becomes visible, defaulting to on
            // when it was never set.
            vibrationEnabled = (boolean) PrefsUtil.getPreference(BaseMusicApplication.getInstance(), "key_allow_vibration", true);

        }

        if (isVisibleToUser) {
            // Marks the page visible; the animation runs now only if the view is already built.
            this.userVisiblePending = true;
            runPendingAnimation();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * Handles equalizer broadcasts on the main thread; any exception is logged and swallowed, so a
     * bad broadcast cannot crash the screen.
     */
    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                final String action = intent.getAction();

                // Intents with no action are ignored before any comparison.
                if (action == null) return;

                if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getEqUpdateVibrationStateAction())) {
                    if (getActivity() != null) {
                        // Rereads the same preference that setUserVisibleHint reads.
                        vibrationEnabled = (boolean) PrefsUtil.getPreference(getActivity(), "key_allow_vibration", true);
                    }
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getRefreshEqUiAction())) {

                    // The refresh action only turns the equalizer off; it clears the flag directly
                    // and calls no save or event method.
                    if (getActivity() != null && themeManager != null) {
                        if (EffectConfig.getInstance().enabled) {
                            applyEnabledState(false);
                            EffectConfig.getInstance().enabled = false;
                        }
                    }

                } else if (EqualizerBroadcaster.getEnableAction(context).equals(action)) {
                    // Applies the "enable" extra as given, defaulting to off, then writes the
                    // current levels to EffectPrefs.
                    boolean enable = intent.getBooleanExtra("enable", false);
                    applyEnabledState(enable);
                    saveEqualizer();
                } else if (EqualizerBroadcaster.getDisableAction(context).equals(action)) {
                    // Here the "enable" extra means "turn off": only a true value switches the
                    // equalizer off and saves.
                    boolean enable = intent.getBooleanExtra("enable", false);
                    Logger.debug(logTag, "enable=" + enable);
                    if (enable) {
                        applyEnabledState(false);
                        saveEqualizer();
                    }
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getEqSoundControlAction())) {

                    if (getActivity() != null && themeManager != null) {
                        // Applies the "isOpenEq" extra, defaulting to off, then saves the levels.
                        boolean isOpenEq = intent.getBooleanExtra("isOpenEq", false);
                        applyEnabledState(isOpenEq);
                        saveEqualizer();
                    }
                } else if (action.equals(EqualizerBroadcaster.getReloadAction(context))) {
                    // Rebuilds the band views from scratch, so a new band count from
                    // EqualizerBroadcaster takes effect.
                    bandContainer.removeAllViews();
                    initBandSeekBars();
                    // Reloads presets and drops the popup so the next tap builds a new popup and
                    // adapter over the fresh list.
                    presets = presetRepository.getAll();
                    applyEnabledState(EffectConfig.getInstance().enabled);
                    refreshBandValues();
                    presetPopup = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(e);
            }

        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    private void registerStateReceiver() {
        try {
            Logger.debug(logTag, "getActivity()=" + getActivity());
            // Returns early without an activity or when already registered, so the flag below is
            // set only after a real registration.
            if (getActivity() == null || receiverRegistered) return;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("is_open_play_effect");
            intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getEqUpdateVibrationStateAction());
            intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getRefreshEqUiAction());
            intentFilter.addAction(EqualizerBroadcaster.getReloadAction(BaseMusicApplication.getInstance()));
            intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getEqSoundControlAction());
            intentFilter.addAction(EqualizerBroadcaster.getDisableAction(BaseMusicApplication.getInstance()));
            intentFilter.addAction(EqualizerBroadcaster.getEnableAction(BaseMusicApplication.getInstance()));
            // Registered on the activity, so broadcasts reach this receiver only while that
            // activity lives.
            getActivity().registerReceiver(stateReceiver, intentFilter);
            receiverRegistered = true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e);
        }
    }
    /**
     * Needs bindViews to have run first, since it uses enableSwitch, the seek bars and bandLevels.
     */
    private void initEqualizer() {
        if (getActivity() == null) return;
        // The repository is created here, so preset lookups before this point would fail.
        presetRepository = new PresetRepository(getActivity());
        presets = presetRepository.getAll();
        // Row 0 matches the unchecked state and row 1 the checked state, pairing with the two
        // colors in each list below.
        int[][] states = {
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        // Thumb is white when off and the app's theme color when on.
        ColorStateList stateList = new ColorStateList(states, new int[]{ContextCompat.getColor(getContext(), android.R.color.white), BaseMusicApplication.getInstance().getLyricOffset()});
        int color = BaseMusicApplication.getInstance().getLyricOffset();
        // Same color at alpha 127 of 255, about half opaque; for example 0xFF3366CC becomes
        // 0x7F3366CC.
        color = Color.argb(127, Color.red(color), Color.green(color), Color.blue(color));
        ColorStateList stateList1 = new ColorStateList(states, new int[]{getResources().getColor(ResColor.trackUnchecked), color});

        enableSwitch.setThumbTintList(stateList);
        enableSwitch.setTrackTintList(stateList1);
        loadBandValues();
        // Sets switch and views from the stored flag, which also updates the label color and save
        // button.
        applyEnabledState(EffectConfig.getInstance().enabled);
    }

    /**
     * Copies the saved levels into bandLevels, redraws the curve, then names the matching preset.
     */
    private void loadBandValues() {
        Log.e("TAGF", "initEqValues");
        int[] savedLevels = EffectPrefs.loadBandLevels(getActivity());
        // The saved array must not be longer than bandLevels, or arraycopy throws.
        System.arraycopy(savedLevels, 0, bandLevels, 0, savedLevels.length);

        // The curve is drawn in screen order, so the reversed layout needs a reversed copy; with
        // 10 bands, band 0 becomes curve point 9.
        if (EffectConfig.getInstance().reversed) {
            int[] bandLevels1 = new int[10];
            for (int i = 0; i < 10; i++) {
                bandLevels1[bandLevels.length - i - 1] = bandLevels[i];
            }
            showCurve(bandLevels1);
        } else {
            showCurve(bandLevels);
        }
        // Runs after bandLevels is filled, since the match compares these exact values.
        matchPresetName();
    }
    /**
     * Sets the switch, seek bars, colors, overlay and save button from one flag; it returns early
     * without an activity.
     */
    private void applyEnabledState(boolean enabled) {
        if (getActivity() == null) return;
        enableSwitch.setChecked(enabled);
        for (int i = 0; i < bandSeekBars.length; i++) {

            // Layer 0 of the progress drawable is the track and layer 1 is the filled part; the
            // layer count checks skip layers the drawable lacks.
            LayerDrawable progressDrawable = (LayerDrawable) bandSeekBars[i].getProgressDrawable();
            if (0 < progressDrawable.getNumberOfLayers())
                progressDrawable.getDrawable(0).setColorFilter(getResources().getColor(ResColor.trackColor), PorterDuff.Mode.SRC);
            if (1 < progressDrawable.getNumberOfLayers())
                progressDrawable.getDrawable(1).setColorFilter(enabled ? BaseMusicApplication.getInstance().getLyricOffset() : getResources().getColor(ResColor.inactiveTrackColor), PorterDuff.Mode.SRC);

            // Disabled seek bars forward touches to onDisabledTouch, set in initBandSeekBars,
            // which shakes the switch.
            bandSeekBars[i].setEnabled(enabled);
        }
        presetNameView.setEnabled(enabled);
        // When off, the overlay covers the controls and its click handler shakes the switch.
        disabledOverlay.setVisibility(enabled ? View.GONE : View.VISIBLE);
        saveButton.setEnabled(enabled);


        if (enabled) {
            for (int i = 0; i < bandLabelViews.length; i++) {
                bandLabelViews[i].setTextColor(getActivity().getResources().getColor(ResColor.activeTextColor));
            }

            presetNameView.setTextColor(getActivity().getResources().getColor(ResColor.activeTextColor));

            // The label text decides whether the save button shows; it does so only for unsaved
            // custom levels.
            if ("Custom".equals(presetNameView.getText().toString())) {

                applyPresetLabelStyle(presetNameView, Color.WHITE, DrawableIds.presetBackground, DrawableIds.arrowIcon, DrawableIds.defaultIcon);
                updateSaveButton(true);
            } else {
                updateSaveButton(false);
            }
        } else {
            for (int i = 0; i < bandLabelViews.length; i++) {
                bandLabelViews[i].setTextColor(getActivity().getResources().getColor(ResColor.inactiveTextColor));
            }

            presetNameView.setTextColor(getActivity().getResources().getColor(ResColor.inactiveTextColor));

            updateSaveButton(false);
        }
        // The curve follows the same enabled flag as the seek bars.
        bezierView.setEnabled(enabled);
    }

    /**
     * Finds the views and builds the band items; it runs on every view creation, even when
     * rootView is reused.
     */
    private void bindViews(View root) {
        bezierView = root.findViewById(ViewIds.bezierViewId);
        bandContainer = root.findViewById(ViewIds.bandContainerId);
        bandScrollView = root.findViewById(ViewIds.bandScrollViewId);
        // Clears old band items first, because a reused rootView still holds those from the
        // previous creation.
        bandContainer.removeAllViews();
        initBandSeekBars();
        presetNameView = root.findViewById(ViewIds.presetNameViewId);
        presetNameView.setOnClickListener(this);
        disabledOverlay = root.findViewById(ViewIds.disabledOverlayId);
        disabledOverlay.setOnClickListener(this);
        saveButton = root.findViewById(ViewIds.saveButtonId);
        saveButton.setOnClickListener(this);
        // On tablets the save button fills the height of its row.
        if (DeviceUtils.isTablet(getActivity())) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) saveButton.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            saveButton.setLayoutParams(layoutParams);
        }

        enableSwitch = root.findViewById(ViewIds.enableSwitchId);
        // The listener is attached after the lookup, so later setChecked calls also reach it, and
        // the pressed check there filters them out.
        enableSwitch.setOnCheckedChangeListener(enableListener);
    }
    CompoundButton.OnCheckedChangeListener enableListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // setChecked from applyEnabledState also fires this; only a press by the user
            // continues, so broadcasts do not cause a new save or event.
            if (!buttonView.isPressed()) return;
            applyEnabledState(isChecked);
            // Stores the flag when an activity is attached and always sends the enabled event.
            if (getActivity() != null) EffectConfig.getInstance().setEffectEnabled(getActivity(), isChecked);
            EffectEvents.setEnabled(isChecked);
        }
    };

    /**
     * Builds one inflated item per band, fills the per-band arrays, and wires each seek bar's
     * listeners.
     */
    private void initBandSeekBars() {
        // The curve gets one point per band.
        bezierView.setNum(EqualizerBroadcaster.getBandCount());
        bandSeekBars = new VerticalSeekBar[EqualizerBroadcaster.getBandCount()];
        bandLevels = new int[EqualizerBroadcaster.getBandCount()];
        bandValueViews = new TextView[EqualizerBroadcaster.getBandCount()];
        bandLabelViews = new TextView[EqualizerBroadcaster.getBandCount()];
        // Thumb tint: white when the seek bar is disabled, theme color when enabled.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_enabled}, 
                new int[]{android.R.attr.state_enabled} 
        };
        int color = BaseMusicApplication.getInstance().getLyricOffset();
        ColorStateList stateList = new ColorStateList(states, new int[]{ContextCompat.getColor(getActivity(), android.R.color.white), color});

        // Reversed mode walks bands from last to first and inserts band i at count - 1 - i; with 5
        // bands, band 4 goes to slot 0 and band 0 to slot 4.
        if (EffectConfig.getInstance().reversed) {
            for (int i = EqualizerBroadcaster.getBandCount() - 1; i >= 0; i--) {
                // Inflated without a parent, so the layout params are set on the next line.
                RelativeLayout item = (RelativeLayout) LayoutInflater.from(getContext()).inflate(LayoutIds.bandItemLayout, null);
                item.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The item layout's children are, in order, the seek bar, the value label and the
                // band name.
                VerticalSeekBar bandSeekBar = (VerticalSeekBar) item.getChildAt(0);
                bandSeekBar.setThumb(ContextCompat.getDrawable(bandSeekBar.getContext(), BaseMusicApplication.getInstance().getThemeColor()));


                // The thumb tint is applied only on phones; other devices keep the drawable's own
                // colors.
                if (DeviceUtils.isPhone(getActivity())) {
                    bandSeekBar.setThumbTintList(stateList);
                }

                TextView bandValueView = (TextView) item.getChildAt(1);

                TextView bandTextView = (TextView) item.getChildAt(2);
                bandTextView.setText(EqualizerBroadcaster.getBandNames()[i]);

                bandSeekBars[i] = bandSeekBar;
                bandValueViews[i] = bandValueView;
                bandLabelViews[i] = bandTextView;
                bandContainer.addView(item, EqualizerBroadcaster.getBandCount() - 1 - i);
            }
        } else {
            // Normal mode puts band i at screen slot i.
            for (int i = 0; i < EqualizerBroadcaster.getBandCount(); i++) {
                RelativeLayout item = (RelativeLayout) LayoutInflater.from(getContext()).inflate(LayoutIds.bandItemLayout, null);
                item.setLayoutParams(new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                VerticalSeekBar bandSeekBar = (VerticalSeekBar) item.getChildAt(0);
                bandSeekBar.setThumb(ContextCompat.getDrawable(bandSeekBar.getContext(), BaseMusicApplication.getInstance().getThemeColor()));

                if (DeviceUtils.isPhone(getActivity())) {
                    bandSeekBar.setThumbTintList(stateList);
                }

                TextView bandValueView = (TextView) item.getChildAt(1);

                TextView bandTextView = (TextView) item.getChildAt(2);
                bandTextView.setText(EqualizerBroadcaster.getBandNames()[i]);

                bandSeekBars[i] = bandSeekBar;
                bandValueViews[i] = bandValueView;
                bandLabelViews[i] = bandTextView;
                bandContainer.addView(item, i);
            }
        }


        for (int i = 0; i < EqualizerBroadcaster.getBandCount(); i++) {
            // Taps on a disabled seek bar point the user to the switch.
            bandSeekBars[i].setOnListener(new VerticalSeekBar.OnDisabledTouchListener() {
                @Override
                public void onDisabledTouch() {
                    shakeEnableSwitch();
                }
            });
            // Band index captured for the listener, which works on this band's slot in every
            // array.
            int finalI = i;
            SeekBar.OnSeekBarChangeListener margin = new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


                    // Programmatic progress changes, such as animateProgress, fall outside a touch
                    // and are ignored. Integer division drops fractions toward zero: progress 2230
                    // gives level 7, and 1420 gives 0.
                    if (seekBarTracking) {
                        Logger.debug(logTag, "onProgressChanged_progress=" + progress);


                        // progress 0..3000 maps to band levels -15..+15
                        bandLevels[finalI] = (progress - 1500) / 100;
                        // Curve points are in screen order, so reversed mode mirrors the index;
                        // level 7 sets the curve point to 2200.
                        if (EffectConfig.getInstance().reversed)
                            bezierView.setLevel(bandSeekBars.length - 1 - finalI, (bandLevels[finalI] + 15) * 100);
                        else bezierView.setLevel(finalI, (bandLevels[finalI] + 15) * 100);
                        // Renames the label on each step, so dragging onto a preset's exact values
                        // shows that preset's name.
                        matchPresetName();

                        // Writes just this band to EffectPrefs on every change.
                        saveBandLevel(finalI);
                        EffectEvents.onBandChanged(finalI, bandLevels[finalI]);
                        // Moves and relabels the value bubble beside the thumb.
                        positionValueLabel(bandValueViews[finalI], seekBar);





                        // One short pulse per change, only when the preference allows vibration.
                        if (vibrator != null && vibrationEnabled) vibrator.vibrate(vibratePattern, -1);

                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                    // The value bubble is shown only while a finger is on the bar.
                    seekBarTracking = true;
                    bandValueViews[finalI].setVisibility(View.VISIBLE);

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {


                    // Stops any pulse still playing when the finger lifts.
                    if (vibrator != null) vibrator.cancel();
                    seekBarTracking = false;
                    bandValueViews[finalI].setVisibility(View.GONE);

                }

            };
            bandSeekBars[i].setOnSeekBarChangeListener(margin);
        }


    }
    /**
     * Reloads the stored levels and animates each bar from its current progress to 1500 + level *
     * 100; level -4 ends at 1100.
     */
    private void refreshBandValues() {
        Logger.debug(logTag, "showEqSeekBarValue");
        loadBandValues();

        for (int i = 0; i < bandSeekBars.length; i++) {

            bandSeekBars[i].animateProgress(bandSeekBars[i].getProgress(), (1500 + bandLevels[i] * 100));
        }
    }

    /**
     * Returns the icon id array from EqualizerBroadcaster; callers index it by preset id, and the
     * popup uses element 0 as its default icon.
     */
    private int[] getBandFrequencies() {
        return EqualizerBroadcaster.getPresetIcons();
    }

    private void updatePresetLabel(int textColor, int lastPresetIndex) {
        // Picks the label icon from the preset's id; an index below 0, an id of 0 or less, or an
        // id past the array gets the default icon.
        if (lastPresetIndex >= 0) {
            int id = (int) presets.get(lastPresetIndex).getId();
            if (id > 0 && id < getBandFrequencies().length) {
                applyPresetLabelStyle(presetNameView, textColor, DrawableIds.presetBackground, DrawableIds.arrowIcon, getBandFrequencies()[id]);
            } else {
                applyPresetLabelStyle(presetNameView, textColor, DrawableIds.presetBackground, DrawableIds.arrowIcon, DrawableIds.defaultIcon);
            }
        } else {
            applyPresetLabelStyle(presetNameView, textColor, DrawableIds.presetBackground, DrawableIds.arrowIcon, DrawableIds.defaultIcon);
        }
    }

    
    /**
     * Places the value bubble level with the thumb and shows the signed whole step for the bar's
     * progress.
     */
    private void positionValueLabel(TextView valueView, SeekBar seekBar) {

        // Maps progress 3000 to the top and 0 to the bottom; with height 900, top 0 and progress
        // 1500: 1500 * 900 / 3000 - 100 = 350, and offset is 350 * 0.85 = 297.5.
        double y = (float) Math.abs((seekBar.getProgress() - 3000)) * seekBar.getHeight() / 3000f + seekBar.getY() - 100;
        float offset = Float.parseFloat("" + (y - (y * 0.15)));


        // Keeps the bubble from rising above the seek bar's top edge.
        if (offset <= seekBar.getY()) {
            valueView.setY(seekBar.getY());
        } else {
            valueView.setY(offset);
        }


        // Signed whole steps with fractions dropped: 2000 shows "+5", 900 shows "-6", and 1550 or
        // 1450 shows "0".
        if (seekBar.getProgress() > 1500) {
            int value = (seekBar.getProgress() - 1500) / 100;
            if (value != 0) {
                valueView.setText("+" + value);
            } else {
                valueView.setText("0");
            }

        } else if (seekBar.getProgress() < 1500) {
            int value = (1500 - seekBar.getProgress()) / 100;
            if (value != 0) {
                valueView.setText("-" + value);
            } else {
                valueView.setText("0");
            }
        } else {
            valueView.setText("0");
        }
    }

    /**
     * Moves the bars and curve to the preset's bands and reports each band; saving is left to the
     * caller.
     */
    public void applyPreset(int position) {
        // The preset array needs at least as many entries as there are seek bars, or the loop
        // below goes out of range.
        int[] presetValue = presets.get(position).getBands();

        for (int i = 0; i < bandSeekBars.length; i++) {

            bandSeekBars[i].animateProgress(bandSeekBars[i].getProgress(), (1500 + presetValue[i] * 100));
        }
        // Sets bandLevels from the preset and sends one band event per value.
        for (int i = 0; i < presetValue.length; i++) {
            bandLevels[i] = presetValue[i];
            EffectEvents.onBandChanged(i, bandLevels[i]);
        }

        // Same screen-order reversal as in loadBandValues.
        if (EffectConfig.getInstance().reversed) {
            int[] bandLevels1 = new int[10];
            for (int i = 0; i < 10; i++) {
                bandLevels1[bandLevels.length - i - 1] = bandLevels[i];
            }
            showCurve(bandLevels1);
        } else {
            showCurve(bandLevels);
        }


    }
    /**
     * Finds the preset whose name equals the label text exactly; "Custom" or an unknown name gives
     * -1.
     */
    private int findSelectedPresetIndex() {
        for (int i = 0; i < presets.size(); i++) {
            if (presets.get(i).getName().equals(presetNameView.getText().toString())) return i;
        }
        return -1;
    }

    /**
     * Persists what the label shows: for "Custom" the levels read back from the seek bars, for a
     * known preset its stored bands; an unknown name changes nothing.
     */
    private void saveEqualizer() {
        Logger.debug(logTag, "saveEq");
        if ("Custom".equals(presetNameView.getText().toString().trim())) {
            selectedPresetIndex = -1;
            int[] bandLevels = new int[EqualizerBroadcaster.getBandCount()];
            for (int i = 0; i < bandSeekBars.length; i++) {
                // Reads the bars rather than bandLevels; progress 1820 gives level 3.
                bandLevels[i] = (bandSeekBars[i].getProgress() - 1500) / 100;
            }

            EffectPrefs.saveBandLevels(getActivity(), bandLevels);
        } else {
            selectedPresetIndex = findSelectedPresetIndex();
            if (selectedPresetIndex >= 0) {
                int[] bandLevels = presets.get(selectedPresetIndex).getBands();
                EffectPrefs.saveBandLevels(getActivity(), bandLevels);
            }
        }
    }

    /**
     * The flag sets the text color on all devices, but visibility only on phones and large
     * screens, where the text is cleared and the background serves as the button.
     */
    private void updateSaveButton(final boolean visible) {

        if (getActivity() != null) {
            saveButton.setTextColor(getActivity().getResources().getColor(visible ? ResColor.saveEnabledColor : ResColor.inactiveTextColor));
            if (DeviceUtils.isPhone(getActivity()) || DeviceUtils.isLargeScreen(getActivity())) {

                saveButton.setBackgroundResource(DrawableIds.saveButtonBackground);

                saveButton.setText("");
                saveButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }


    }

    /**
     * Reads all stored levels, replaces one band and writes them back, so the other bands keep
     * their stored values.
     */
    private void saveBandLevel(int finalI) {
        int[] bandLevels = EffectPrefs.loadBandLevels(getActivity());
        bandLevels[finalI] = this.bandLevels[finalI];
        EffectPrefs.saveBandLevels(getActivity(), bandLevels);
    }

    /**
     * Sets the label background and puts the preset icon on the left and the arrow on the right,
     * with the preset icon tinted white.
     */
    private void applyPresetLabelStyle(TextView textView, int color, int presetBackgroundIcon, int arrowDrawableIcon, int presetDrawableIcon) {
        textView.setBackground(getActivity().getResources().getDrawable(presetBackgroundIcon));
        final Drawable iconDrawale = getActivity().getResources().getDrawable(arrowDrawableIcon);

        Drawable drawable;
        // If the resource lookup throws Resources.NotFoundException, the id is loaded as a vector
        // drawable instead.
        try {
            drawable = getActivity().getResources().getDrawable(presetDrawableIcon);
        } catch (Resources.NotFoundException e) {

            drawable = VectorDrawableCompat.create(getResources(), presetDrawableIcon, null);
        }

        if (drawable != null) {
            // Mutating first keeps the white tint off other users of the same drawable.
            DrawableCompat.setTint(drawable = DrawableCompat.wrap(drawable.mutate()), ContextCompat.getColor(textView.getContext(), android.R.color.white));
            // setCompoundDrawables draws with the bounds already set, so both drawables get their
            // natural size here.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            iconDrawale.setBounds(0, 0, iconDrawale.getMinimumWidth(), iconDrawale.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, iconDrawale, null);
        }

    }




    /** Puts the curve through the given levels (steps of 1 dB, -15..+15), in on-screen order. */
    private void showCurve(int[] levels) {
        // Level -15 maps to 0, 0 to 1500 and +15 to 3000 on the curve.
        for (int i = 0; i < levels.length; i++) bezierView.setLevel(i, (levels[i] + 15) * 100);
    }

    private boolean isRtl() {
        // False until the root view exists.
        return rootView != null && ViewCompat.getLayoutDirection(rootView) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Runs the intro only once both the view-ready and visible flags are set, then clears both so
     * it runs once per pair.
     */
    private void runPendingAnimation() {
        if (!userVisiblePending || !animationPending) return;
        userVisiblePending = false;
        animationPending = false;

        for (int i = 0; i < bandSeekBars.length; i++) {

            
            // Animates each bar from its current progress to its level; level 2 ends at 1700.
            bandSeekBars[i].animateProgress(bandSeekBars[i].getProgress(), (bandLevels[i] * 100 + 1500));
        }

        // On API 28 and up with the reversed layout, the bands are first moved off screen at once,
        // to the left in LTR and to the right in RTL.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && EffectConfig.getInstance().reversed) {
            // Zero duration with fill-after keeps the container shifted by one scroll-view width
            // until the slide-back starts.
            TranslateAnimation animation1 = new TranslateAnimation(0, isRtl() ? bandScrollView.getWidth() : -bandScrollView.getWidth(), 0, 0);
            animation1.setDuration(0);
            animation1.setFillAfter(true);
            animation1.setInterpolator(new AccelerateInterpolator());
            animation1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // When the jump ends, a 1500 ms decelerating slide brings the container back
                    // to its place.
                    TranslateAnimation animation1 = new TranslateAnimation(isRtl() ? bandScrollView.getWidth() : -bandScrollView.getWidth(), 0, 0, 0);
                    animation1.setDuration(1500);
                    animation1.setFillAfter(true);
                    animation1.setInterpolator(new DecelerateInterpolator());
                    bandContainer.setAnimation(animation1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            ((View) bandContainer.getParent()).invalidate();
            // Starts the jump animation; the slide-back is queued from its end callback.
            bandContainer.setAnimation(animation1);
        }

    }
    /**
     * Asks for a name and stores the current levels as a new preset, unless an existing preset
     * already has the same values.
     */
    public void showSavePresetDialog() {
        // Presets are null until initEqualizer has run.
        if (presets == null) return;
        int[] bandLevels = new int[this.bandLevels.length];
        System.arraycopy(this.bandLevels, 0, bandLevels, 0, bandLevels.length);
        // Arrays are compared through their string form, such as "[0, 3, -2]", so only same-length
        // arrays with equal values match.
        String str = Arrays.toString(bandLevels);
        for (int i = 0; i < presets.size(); i++) {
            int[] bandLevels1 = new int[presets.get(i).getBands().length];
            System.arraycopy(presets.get(i).getBands(), 0, bandLevels1, 0, bandLevels1.length);
            String strSrc = Arrays.toString(bandLevels1);
            if (str.equals(strSrc)) {
                String str1 = "The preset value has duplicate with $name.";
                str1 = str1.replace("$name", presets.get(i).getName());
                Toast.makeText(getActivity(), str1, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        final Dialog dialog = new Dialog(getActivity(), ResStyle.saveDialogStyle);
        // The dialog is shown before its content is set; the window settles its content after
        // show.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        final Window window = dialog.getWindow();
        // Gives the window an empty background so only the content's own background shows.
        window.setBackgroundDrawable(new ColorDrawable());

        final View contentView = LayoutInflater.from(getActivity()).inflate(LayoutIds.savePresetDialogLayout, null);
        window.setContentView(contentView);
        final EditText etPresetName = contentView.findViewById(ViewIds.presetNameInput);

        TextView cancelButton = contentView.findViewById(ViewIds.cancelButton);
        TextView confirmButton = contentView.findViewById(ViewIds.confirmButton);

        ViewGroup viewGroup = contentView.findViewById(ViewIds.saveDialogContainer);
        TextView textView = contentView.findViewById(ViewIds.editDialogTitle);
        View line = contentView.findViewById(ViewIds.editDialogDivider);
        viewGroup.setBackgroundColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getPrimaryColor()));
        textView.setTextColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getAccentColor()));
        etPresetName.setTextColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getDimColor()));
        etPresetName.setHintTextColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getSecondaryColor()));
        etPresetName.setHighlightColor(BaseMusicApplication.getInstance().getLastPosition());
        line.setBackgroundColor(BaseMusicApplication.getInstance().getShuffleMode());
        cancelButton.setTextColor(BaseMusicApplication.getInstance().getShuffleMode());
        confirmButton.setTextColor(BaseMusicApplication.getInstance().getShuffleMode());
        ((CardView) cancelButton.getParent()).setCardBackgroundColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getPrimaryColor()));
        ((CardView) confirmButton.getParent()).setCardBackgroundColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getPrimaryColor()));
        cancelButton.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
        confirmButton.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
        etPresetName.requestFocus();
        // Opens the keyboard 200 ms later, after the dialog window is on screen.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(getContext(), etPresetName);
            }
        }, 200);


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (dialog != null) dialog.dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = etPresetName.getText().toString().trim();
                // Builds the popup, without showing it, so presetAdapter exists to be notified of
                // the insert.
                if (presetPopup == null) showPresetPopup();
                if (name == null || name.isEmpty()) {
                    Toast.makeText(getActivity(), "The equalizer preset name can not be null.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Names of 80 or more characters are rejected; 79 is accepted.
                if (name.length() >= 80) {
                    Toast.makeText(getActivity(), "The equalizer preset name can not more then 80 words.", Toast.LENGTH_SHORT).show();
                    return;
                }

                Playlist preset = new Playlist();
                preset.setName(name);
                int count = EqualizerBroadcaster.getBandCount();
                int[] customVal = new int[count];
                // Copies exactly the current band count from the live levels.
                System.arraycopy(HomeEqualizerFragment.this.bandLevels, 0, customVal, 0, count);
                preset.setBands(customVal);

                // Name match is exact and case-sensitive.
                for (int i = 0; i < presets.size(); i++) {
                    if (preset.getName().equals(presets.get(i).getName())) {
                        Toast.makeText(getActivity(), getActivity().getString(StringIds.duplicateNameMessage), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // A negative id from the repository means the insert failed.
                int id = presetRepository.insert(preset);
                if (id < 0) {
                    Toast.makeText(getActivity(), "Fail", Toast.LENGTH_SHORT).show();
                } else {
                    preset.setId(id);
                    presets.add(preset);
                    // The label shows the new preset's name, since its values now match it.
                    presetNameView.setText(name);
                    if (presetAdapter != null) {
                        presetAdapter.notifyItemInserted(presets.size() - 1);
                    }
                    Toast.makeText(getActivity(), "Success", Toast.LENGTH_SHORT).show();
                }
                updateSaveButton(false);

                // Dismisses the popup only if it is open and resets the label icon from
                // lastPresetIndex.
                if (presetPopup != null && presetPopup.isShowing()) {
                    presetPopup.dismiss();
                    updatePresetLabel(-1, lastPresetIndex);
                }
                if (dialog != null) dialog.dismiss();
            }
        });

    }

    /**
     * Sets the label to the first preset whose bands equal the current levels, or to "Custom";
     * with no presets loaded the label is left as it is.
     */
    public void matchPresetName() {
        if (presets != null && presets.size() > 0) {
            int[] user = new int[EqualizerBroadcaster.getBandCount()];
            for (int i = 0; i < bandLevels.length; i++) {
                user[i] = bandLevels[i];
            }

            String strUser = Arrays.toString(user);
            boolean matched = false;
            int i = 0;
            // The loop index is declared outside so it still points at the matched preset after
            // break.
            for (i = 0; i < presets.size(); i++) {
                int[] bandLevels = presets.get(i).getBands();
                int[] preset = new int[bandLevels.length];
                for (int x = 0; x < bandLevels.length; x++) {
                    preset[x] = bandLevels[x];
                }

                String strPreset = Arrays.toString(preset);

                if (strUser.equals(strPreset)) {
                    matched = true;
                    break;
                }

            }
            // No match: custom levels, so saving is offered when the equalizer is on.
            if (!matched) {
                presetNameView.setText("Custom");
                saveButton.setEnabled(EffectConfig.getInstance().enabled);

                applyPresetLabelStyle(presetNameView, Color.WHITE, DrawableIds.presetBackground, DrawableIds.arrowIcon, DrawableIds.defaultIcon);

                updateSaveButton(EffectConfig.getInstance().enabled);
            } else {
                // Match found: the save button is hidden and disabled, because these values are
                // already stored.
                presetNameView.setText(presets.get(i).getName());
                saveButton.setEnabled(false);
                updatePresetLabel(-1, i);
                updateSaveButton(false);


            }
        }
    }

    /**
     * Only acts while the switch is off.
     */
    public void shakeEnableSwitch() {
        if (enableSwitch != null && !enableSwitch.isChecked()) {
            // Moves the switch between -10 and +10 px; CycleInterpolator(3) makes three swings
            // within 500 ms.
            TranslateAnimation animation = new TranslateAnimation(-10, 10, 0, 0);
            animation.setDuration(500);
            animation.setInterpolator(new CycleInterpolator(3));
            enableSwitch.clearAnimation();
            enableSwitch.setAnimation(animation);

            if (getContext() != null) {
                Toast.makeText(getContext(), getString(StringIds.enableEqualizerHint), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showPresetPopup() {
        // The popup is built once and reused until a reload broadcast sets it back to null.
        if (presetPopup != null) return;

        View contentView = getLayoutInflater().inflate(LayoutIds.presetPopupLayout, null);
        // Size is 120 by 350 density units, scaled by the stored screen density.
        presetPopup = new PopupWindow(contentView, (int) (AppConstants.screenDensity * 120), (int) (AppConstants.screenDensity * 350));
        // Outside taps dismiss the popup; Android needs a background drawable for outside touches
        // to dismiss it.
        presetPopup.setOutsideTouchable(true);
        presetPopup.setBackgroundDrawable(new ColorDrawable());
        presetPopup.setFocusable(true);
        presetPopup.setAnimationStyle(ResStyle.popupAnimationStyle);

        presetPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        final RecyclerView presetList = contentView.findViewById(ViewIds.presetList);
        presetList.setLayoutManager(new LinearLayoutManager(getActivity()));
        presetList.setHasFixedSize(true);

        // The icon array is split: element 0 becomes the adapter's default icon and the rest
        // become one icon per preset id; with 6 icons, 5 are passed.
        int[] bandFreqs = new int[getBandFrequencies().length - 1];

        System.arraycopy(getBandFrequencies(), 1, bandFreqs, 0, getBandFrequencies().length - 1);
        presetAdapter = new PresetAdapter(presets, bandFreqs, getBandFrequencies()[0], true);
        presetList.setAdapter(presetAdapter);
        presetAdapter.setListener(new PresetAdapter.OnPresetClickListener() {
            @Override
            public void onItemClick(int position) {
                super.onItemClick(position);
                // Both indexes follow the tapped row, which points into the same presets list.
                selectedPresetIndex = position;

                lastPresetIndex = position;

                // The label must change before saveEqualizer, which looks up the preset by the
                // label text.
                presetNameView.setText("" + presets.get(position).getName());
                updatePresetLabel(-1, position);
                applyPreset(position);
                saveEqualizer();


                if (presetPopup != null && presetPopup.isShowing()) {

                    presetPopup.dismiss();
                }


                // A chosen preset is already stored, so the save button is hidden.
                updateSaveButton(false);

            }

            @Override
            public void onItemLongClick(int position) {
                super.onItemLongClick(position);
                // A long press opens rename or delete for that row.
                showEditPresetDialog(position);
            }
        });


    }

    private void showEditPresetDialog(final int position) {

        final Dialog dialog = new Dialog(getActivity(), ResStyle.editDialogStyle);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        final Window window = dialog.getWindow();
        // Transparent window background so only the dialog's own layout shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        final View contentView = LayoutInflater.from(getActivity()).inflate(LayoutIds.editPresetDialogLayout, null);
        window.setContentView(contentView);
        final EditText presetNameInput = contentView.findViewById(ViewIds.presetNameInput);

        ViewGroup viewGroup = contentView.findViewById(ViewIds.editDialogContainer);
        TextView textView = contentView.findViewById(ViewIds.editDialogTitle);
        View line = contentView.findViewById(ViewIds.editDialogDivider);
        TextView deleteButton = contentView.findViewById(ViewIds.deleteButton);
        TextView confirmButton = contentView.findViewById(ViewIds.confirmButton);
        TextView cancelButton = contentView.findViewById(ViewIds.cancelButton);
        viewGroup.setBackgroundColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getPrimaryColor()));
        textView.setTextColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getAccentColor()));
        presetNameInput.setTextColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getDimColor()));
        presetNameInput.setHintTextColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getSecondaryColor()));
        presetNameInput.setHighlightColor(BaseMusicApplication.getInstance().getLastPosition());
        line.setBackgroundColor(BaseMusicApplication.getInstance().getShuffleMode());
        deleteButton.setTextColor(BaseMusicApplication.getInstance().getShuffleMode());
        confirmButton.setTextColor(BaseMusicApplication.getInstance().getShuffleMode());
        cancelButton.setTextColor(BaseMusicApplication.getInstance().getShuffleMode());
        ((CardView) deleteButton.getParent()).setCardBackgroundColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getPrimaryColor()));
        ((CardView) confirmButton.getParent()).setCardBackgroundColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getPrimaryColor()));
        ((CardView) cancelButton.getParent()).setCardBackgroundColor(ContextCompat.getColor(getContext(), BaseMusicApplication.getInstance().getPrimaryColor()));
        deleteButton.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
        confirmButton.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());
        cancelButton.setBackgroundResource(BaseMusicApplication.getInstance().getDimAmount());


        // Starts with the current name for editing.
        presetNameInput.setText(presets.get(position).getName());
        presetNameInput.requestFocus();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(getActivity(), presetNameInput);
            }
        }, 200);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The label is compared before the list entry is removed, since the position is no
                // longer valid afterwards.
                presetRepository.delete(presets.get(position).getId());
                if (presetNameView.getText().toString().equals(presets.get(position).getName())) {
                    // If the deleted preset was showing, the levels stay but now count as custom,
                    // so saving is offered.
                    presetNameView.setText("Custom");
                    updateSaveButton(true);
                }
                presets.remove(position);
                // A full refresh, because one removal shifts every later row.
                presetAdapter.notifyDataSetChanged();
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(presetNameInput.getWindowToken(), 0);
                }

                dialog.dismiss();
                // Uses the string-resource overload of makeText.
                Toast.makeText(getActivity(), StringIds.savedMessage, Toast.LENGTH_SHORT).show();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank or whitespace-only name is rejected with a toast.
                if (!presetNameInput.getText().toString().trim().equals("")) {
                    try {
                        // The check also covers the preset being edited, so keeping its current
                        // name shows the duplicate message.
                        for (int i = 0; i < presets.size(); i++) {
                            if (presetNameInput.getText().toString().trim().equals(presets.get(i).getName())) {
                                Toast.makeText(getActivity(), getActivity().getString(StringIds.duplicateNameMessage), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // The label follows the rename only when it shows this preset.
                        if (presetNameView.getText().toString().equals(presets.get(position).getName())) {
                            presetNameView.setText(presetNameInput.getText().toString());

                        }

                        // Renames in storage first, then in the shared list the adapter reads.
                        presetRepository.rename(presets.get(position).getId(), presetNameInput.getText().toString());
                        presets.get(position).setName(presetNameInput.getText().toString());


                        presetAdapter.notifyDataSetChanged();
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(presetNameInput.getWindowToken(), 0);
                        }

                        dialog.dismiss();
                        Toast.makeText(getActivity(), StringIds.savedMessage, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        Logger.error(e);
                    }

                } else {
                    Toast.makeText(getActivity(), "The equalizer preset name can not be null.", Toast.LENGTH_SHORT).show();
                }

            }
        });


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before dismissing, so it does not stay up after the dialog
                // closes.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(presetNameInput.getWindowToken(), 0);
                }

                dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The preset label opens the popup under itself, offset by one sixteenth of its width,
        // negated in RTL; at density 3 the width is 360 px, giving 22 px.
        if (id == ViewIds.presetNameViewId) {
            showPresetPopup();
            // Skips showing when the popup is already open.
            if (!presetPopup.isShowing()) {

                int x = presetPopup.getWidth();
                if (isRtl()) {
                    x = -x;
                }
                x = x / 16;
                presetPopup.showAsDropDown(presetNameView, x, 0);
            }
        } else if (id == ViewIds.saveButtonId) {
            // Saving is offered only for unsaved custom levels.
            if (presetNameView.getText().toString().equals("Custom")) {
                showSavePresetDialog();
            }
        } else if (id == ViewIds.disabledOverlayId) {
            // Taps on the overlay that covers disabled controls point to the switch.
            shakeEnableSwitch();
        }
    }
}
