/*
 * Drives a sound-effect screen with two knobs, bass and virtualizer, each with an on/off switch,
 * plus a pop-up list of seven reverb presets. Knob turns are mirrored onto arc views and, while
 * that effect is switched on, sent as strengths from 0 to 1000 through EffectEvents. Switch
 * presses are written to the EffectConfig singleton and sent the same way. Knob angles are saved
 * to preferences in onStop and restored when the view is built, while the chosen preset lives in
 * EffectPrefs. A receiver registered on the activity switches both effects off or refreshes the
 * preset label when certain broadcasts arrive, and a music volume of zero forces the preset back
 * to the first entry.
 */
package app.homeplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.musiclib.fragment.ui.view.EQRotateView;
import com.fenvaro.musiclib.fragment.ui.view.EqArcProgressView;
import com.fenvaro.musiceffect.utils.EffectConfig;
import com.fenvaro.musiceffect.utils.EffectPrefs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.adapter.PresetAdapter;
import app.data.PrefsUtil;
import app.display.ActionNames;
import app.display.AppConstants;
import app.display.DrawableUtils;
import app.display.LayoutUtils;
import equalizer.EffectEvents;
import equalizer.EqualizerBroadcaster;
import logging.Logger;
import model.Playlist;
import app.playback2.EqualizerSyncController;
import app.res.dimens.ArrayIds;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResColor;
import app.res.dimens.ResStyle;
import app.res.dimens.StringIds;
import app.res.dimens.ViewIds;

/**
 * The fragment is its own click, switch and sync-controller callback, so one instance handles the
 * preset label, both switches and the EqualizerSyncController created in onCreate.
 */
public class HomeSoundEffectFragment extends Fragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, EqualizerSyncController.ControllerCallback,
        EqualizerSyncController.ReadyCallback {
    private final String TAG = "HomeSoundEffectFragment";

    /**
     * Switch state is restored with setChecked in updateEnabledState, and onCheckedChanged tells
     * those calls apart from user taps by checking isPressed.
     */
    private SwitchCompat bassSwitch, virtualizerSwitch;
    private EqArcProgressView bassArc, virtualizerArc;
    private EQRotateView bassRotate, virtualizerRotate;
    private TextView bassTitle, virtualizerTitle;
    private TextView presetLabel;
    private View rootView;
    /**
     * Last music-stream volume read from audioManager; refreshPresetLabel resets the preset to 0
     * when it is zero, and preset taps are refused while it is zero.
     */
    private int savedVolume;
    private AudioManager audioManager;
    private Vibrator vibrator;

    // Preset specific
    private PopupWindow presetPopup;
    /**
     * Index into presets and into EqualizerBroadcaster.getReverbIcons(), so it must stay within
     * the seven entries built by createPresets.
     */
    private int currentPreset;
    /**
     * Value passed to EffectEvents.sendPreset; a popup tap on position n sets it to n.
     */
    private short effectPreset;

    /**
     * Created once by registerEffectReceiver; the non-null check there keeps a rebuilt view from
     * registering a second receiver.
     */
    private EffectReceiver receiver;

    private PresetAdapter presetAdapter;
    /**
     * Seven entries with ids 0 to 6, whose list positions match the stored preset numbers.
     */
    private List<Playlist> presets;
    /**
     * Connected in onStart and disconnected in onStop; stays null if onCreate ran without an
     * activity, which both calls check for.
     */
    private EqualizerSyncController helper;
    private boolean ignoreSwitchEvents = true;
    /**
     * Mirrors EffectConfig; the knob listeners read these flags to decide whether a turn is sent
     * to the effect.
     */
    private boolean bassEnabled;
    private boolean virtualizerEnabled;

    /**
     * Called on every onCreateView, even when rootView is reused, so listeners and tints are set
     * again on the same views.
     */
    private void bindViews(View view) {
        presetLabel = view.findViewById(ViewIds.presetLabelId);
        presetLabel.setOnClickListener(this);

        bassSwitch = view.findViewById(ViewIds.bassSwitchId);
        virtualizerSwitch = view.findViewById(ViewIds.virtualizerSwitchId);

        bassSwitch.setOnCheckedChangeListener(this);
        virtualizerSwitch.setOnCheckedChangeListener(this);

        bassArc = view.findViewById(ViewIds.bassArcId);
        bassRotate = view.findViewById(ViewIds.bassRotateId);
        bassRotate.setOnChangeListener(bassListener);
        bassTitle = view.findViewById(ViewIds.bassTitleId);

        virtualizerArc = view.findViewById(ViewIds.virtualizerArcId);
        virtualizerRotate = view.findViewById(ViewIds.virtualizerRotateId);
        virtualizerRotate.setOnChangeListener(virtualizerListener);
        virtualizerTitle = view.findViewById(ViewIds.virtualizerTitleId);

        // State sets are matched in order: the first entry (not checked) covers the off switch and
        // the second covers the on switch, so each colour array below lists the off colour first.
        int[][] states = new int[][]{new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}};
        int[] thumbColors = new int[]{ContextCompat.getColor(getContext(), android.R.color.white),
                BaseMusicApplication.getInstance().getThemeColor()};
        // When the switch is on, the track uses the theme colour at about half opacity, so it sits
        // behind the fully opaque thumb.
        int[] trackColors = new int[]{getResources().getColor(ResColor.trackColor),
                adjustColorAlpha(BaseMusicApplication.getInstance().getThemeColor())};

        ColorStateList thumbTintList = new ColorStateList(states, thumbColors);
        ColorStateList trackTintList = new ColorStateList(states, trackColors);

        bassSwitch.setThumbTintList(thumbTintList);
        bassSwitch.setTrackTintList(trackTintList);

        virtualizerSwitch.setThumbTintList(thumbTintList);
        virtualizerSwitch.setTrackTintList(trackTintList);
    }

    /**
     * Keeps the RGB channels and replaces alpha with 127; for example 0xFF2196F3 becomes
     * 0x7F2196F3.
     */
    private int adjustColorAlpha(int color) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(127, red, green, blue);
    }

    /**
     * Reads indexes 0 to 6 of the preset-name array, so that array needs at least seven names or
     * this throws.
     */
    private List<Playlist> createPresets() {
        List<Playlist> playlists = new ArrayList<>();
        String[] presetsName = getResources().getStringArray(ArrayIds.presetNames);
        for (int i = 0; i < 7; i++) {
            Playlist playlist = new Playlist();
            playlist.setId(i);
            playlist.setName(presetsName[i]);
            playlists.add(playlist);
        }
        return playlists;
    }

    /**
     * Called from onStop; exits quietly once the fragment is detached.
     */
    private void saveKnobValues() {
        if (getActivity() == null) {
            return;
        }
        // Raw knob angles go to PrefsUtil so restoreKnobValues can put both knobs and arcs back at
        // the same positions.
        PrefsUtil.putPreference(getActivity(), "eq_virtualizer_value", virtualizerRotate.getDegree());
        PrefsUtil.putPreference(getActivity(), "eq_bass_value", bassRotate.getDegree());
        //Lưu lại value của 2 knob
        EffectPrefs.saveBass(getActivity(), (int) (bassRotate.getDegree() / 285 * 1000));
        // The strength saved for the effect is the angle as a share of 285, scaled to 1000, the
        // same 0 to 1000 range the knob listeners send live.
        EffectPrefs.saveVirtual(getActivity(), (int) (virtualizerRotate.getDegree() / 285 * 1000));
    }

    /**
     * Sets the label's text colour and background, then puts the tinted preset icon on the left
     * and btnLabelDrawableId on the right; if either drawable is null, the compound drawables are
     * left as they were.
     */
    private void stylePresetLabel(TextView textView, int textColor, int bgLabelDrawableId, int btnLabelDrawableId, int imagePresetId, int id) {
        if (getContext() == null) {
            return;
        }
        textView.setTextColor(textColor);
        textView.setBackground(ContextCompat.getDrawable(getContext(), bgLabelDrawableId));
        if (id == 0) {
            Drawable image = DrawableUtils.tint(getContext(), imagePresetId, ContextCompat.getColor(textView.getContext(), android.R.color.white));
            if (image != null) {
                // setCompoundDrawables draws nothing without bounds, so each drawable is given its
                // own minimum size first.
                image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                Drawable btnLabelDrawable = ContextCompat.getDrawable(getContext(), btnLabelDrawableId);
                if (btnLabelDrawable != null) {
                    btnLabelDrawable.setBounds(0, 0, btnLabelDrawable.getMinimumWidth(), btnLabelDrawable.getMinimumHeight());
                    textView.setCompoundDrawables(image, null, btnLabelDrawable, null);
                }
            }
        } else {
            Drawable image = DrawableUtils.tint(getContext(), imagePresetId, ContextCompat.getColor(textView.getContext(), android.R.color.white));
            if (image != null) {
                image.setBounds(0, 0, image.getMinimumWidth(), image.getMinimumHeight());
                Drawable btnLabelDrawable = ContextCompat.getDrawable(getContext(), btnLabelDrawableId);
                if (btnLabelDrawable != null) {
                    btnLabelDrawable.setBounds(0, 0, btnLabelDrawable.getMinimumWidth(), btnLabelDrawable.getMinimumHeight());
                    textView.setCompoundDrawables(image, null, btnLabelDrawable, null);
                }
            }
        }
    }

    /**
     * Views bound by bindViews are needed here; the null check lets the receiver or
     * setUserVisibleHint call this before the view exists without crashing.
     */
    private void updateEnabledState(boolean bassEnabled, boolean virtualizerEnabled) {
        if (bassArc == null || bassRotate == null) {
            return;
        }

        bassArc.setEnabled(bassEnabled);
        bassRotate.setEnabled(bassEnabled);
        if (bassEnabled) {
            bassTitle.setTextColor(getResources().getColor(ResColor.activeTextColor));
        } else {
            bassTitle.setTextColor(getResources().getColor(ResColor.inactiveTextColor));
        }

        virtualizerArc.setEnabled(virtualizerEnabled);
        virtualizerRotate.setEnabled(virtualizerEnabled);
        if (virtualizerEnabled) {
            virtualizerTitle.setTextColor(getResources().getColor(ResColor.activeTextColor));
        } else {
            virtualizerTitle.setTextColor(getResources().getColor(ResColor.inactiveTextColor));
        }
        // These programmatic setChecked calls reach onCheckedChanged, but the isPressed check
        // there stops them from writing to EffectConfig or sending events.
        bassSwitch.setChecked(bassEnabled);
        virtualizerSwitch.setChecked(virtualizerEnabled);
    }

    /**
     * Copies both switch flags from the EffectConfig singleton into the fields, then onto the
     * switches, knobs and titles.
     */
    private void loadSwitchStates() {
        if (getActivity() == null) {
            return;
        }
        ignoreSwitchEvents = false;
        bassEnabled = EffectConfig.getInstance().bassEnabled;
        virtualizerEnabled = EffectConfig.getInstance().virtualizerEnabled;
        updateEnabledState(bassEnabled, virtualizerEnabled);
        ignoreSwitchEvents = true;
    }

    /**
     * A missing preference falls back to 0f, so on a first run both knobs and arcs start at zero.
     */
    private void restoreKnobValues() {
        if (getActivity() == null) {
            return;
        }
        float virtualizerDegree = (float) PrefsUtil.getPreference(getActivity(), "eq_virtualizer_value", 0f);
        // The arc is set directly with the knob so both show the saved angle together.
        virtualizerRotate.setDegree(virtualizerDegree);
        virtualizerArc.setDegree(virtualizerDegree);

        float bassDegree = (float) PrefsUtil.getPreference(getActivity(), "eq_bass_value", 0f);
        bassArc.setDegree(bassDegree);
        bassRotate.setDegree(bassDegree);
    }

    /**
     * Order matters: presets and savedVolume must exist before refreshPresetLabel reads them, and
     * currentPreset is loaded before the popup may use it. An exception in any step skips the
     * steps after it without notice.
     */
    private void initEffects() {
        try {
            if (getActivity() == null) {
                return;
            }

            presets = createPresets();
            vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            // This first volume reading decides, in refreshPresetLabel, whether the stored preset
            // is reset to 0.
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            currentPreset = EffectPrefs.getPreset(getActivity());
            restoreKnobValues();
            loadSwitchStates();
            registerEffectReceiver();
            refreshPresetLabel();
        } catch (Exception e) {
        }
    }

    private void registerEffectReceiver() {
        if (getActivity() == null || receiver != null) {
            return;
        }
        // Only the first call makes and registers the receiver, the one unregistered in onDestroy.
        receiver = new EffectReceiver(this);

        // The filter lists five actions; EffectReceiver handles the boost, play-effect, enable and
        // volume-change actions.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("is_open_play_effect");
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateUiBoostAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdatePlayEffectAction());
        intentFilter.addAction(EqualizerBroadcaster.getEnableAction(BaseMusicApplication.getInstance()));
        intentFilter.addAction(EqualizerBroadcaster.getVolumeChangeAction(BaseMusicApplication.getInstance()));

        // The receiver is registered on the activity, so onDestroy unregisters it from that same
        // activity.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    /**
     * With a volume of zero, the stored preset becomes 0 before it is read back, so the label
     * shows the first preset's name and icon.
     */
    private void refreshPresetLabel() {
        if (getActivity() == null) {
            return;
        }
        if (savedVolume == 0) {
            effectPreset = (short) 0;
            EffectPrefs.setPreset(getActivity(), effectPreset);
        }
        // This local reads the stored preset from EffectPrefs and is separate from the
        // currentPreset field; a value outside 0 to 6 would overrun both presets and the icon
        // array.
        int currentPreset = EffectPrefs.getPreset(getActivity());
        String presetName = presets.get(currentPreset).getName();
        stylePresetLabel(presetLabel, Color.WHITE, DrawableIds.presetLabelSelected,
                DrawableIds.presetLabelNormal, EqualizerBroadcaster.getReverbIcons()[currentPreset], currentPreset);

        presetLabel.setText("" + presetName);
    }

    /**
     * The popup and its adapter are built once and kept; later calls return at once, and onClick
     * shows the stored popup again.
     */
    private void showPresetPopup() {
        if (presetPopup != null || getActivity() == null) {
            return;
        }
        View popupView = getLayoutInflater().inflate(LayoutIds.presetPopupLayout, null);
        // The size is 118 by 350 density-independent units turned into pixels; at a density of 2.0
        // the popup is 236 by 700 pixels.
        presetPopup = new PopupWindow(popupView, (int) (118 * AppConstants.screenDensity), (int) (350 * AppConstants.screenDensity));
        presetPopup.setOutsideTouchable(true);
        // A background drawable plus outside-touchable and focusable lets taps outside the popup
        // or the back key dismiss it.
        presetPopup.setBackgroundDrawable(new ColorDrawable());
        presetPopup.setFocusable(true);
        presetPopup.setAnimationStyle(ResStyle.popupAnimationStyle);
        presetPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss, the label is restyled with the normal right-hand drawable so it no
                // longer looks open.
                stylePresetLabel(presetLabel, Color.WHITE, DrawableIds.presetLabelSelected,
                        DrawableIds.presetLabelNormal, EqualizerBroadcaster.getReverbIcons()[currentPreset], currentPreset);
            }
        });

        RecyclerView presetListRcv = popupView.findViewById(ViewIds.presetList);
        presetListRcv.setLayoutManager(new LinearLayoutManager(getActivity()));
        presetListRcv.setHasFixedSize(true);
        // The adapter gets the full reverb icon array and the first icon separately, along with
        // the same presets list shown on the label.
        presetAdapter = new PresetAdapter(presets, EqualizerBroadcaster.getReverbIcons(), EqualizerBroadcaster.getReverbIcons()[0], false);
        presetListRcv.setAdapter(presetAdapter);
        presetAdapter.setListener(new PresetAdapter.OnPresetClickListener() {
            @Override
            public void onItemClick(int position) {
                super.onItemClick(position);
                if (getActivity() == null) {
                    return;
                }
                // Volume is read again at tap time because it may have changed since the last
                // reading.
                savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // At zero volume the choice is refused: a warning toast is shown and the popup
                // closes, with the stored preset left as it was.
                if (savedVolume == 0) {
                    Toast.makeText(getActivity(), getActivity().getString(StringIds.volumeZeroWarning), Toast.LENGTH_SHORT).show();
                    if (presetPopup != null) {
                        presetPopup.dismiss();
                    }
                } else {
                    currentPreset = position;
                    String presetName = presets.get(position).getName();
                    EffectPrefs.setPreset(getActivity(), currentPreset);
                    stylePresetLabel(presetLabel, Color.WHITE, DrawableIds.presetLabelSelected,
                            DrawableIds.presetLabelNormal, EqualizerBroadcaster.getReverbIcons()[position], currentPreset);
                    presetLabel.setText("" + presetName);
                    // Positions 0 to 6 map to the same effect preset number; any other position
                    // leaves effectPreset at its last value.
                    if (position == 0) {
                        effectPreset = (short) 0;
                    } else if (position == 1) {
                        effectPreset = (short) 1;
                    } else if (position == 2) {
                        effectPreset = (short) 2;
                    } else if (position == 3) {
                        effectPreset = (short) 3;
                    } else if (position == 4) {
                        effectPreset = (short) 4;
                    } else if (position == 5) {
                        effectPreset = (short) 5;
                    } else if (position == 6) {
                        effectPreset = (short) 6;
                    }
                    EffectEvents.sendPreset(effectPreset);
                    // The pattern waits 0 ms, then vibrates for 30 ms, and -1 means it plays once
                    // without repeating.
                    vibrator.vibrate(new long[]{0, 30}, -1);
                    if (presetPopup != null) {
                        presetPopup.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Runs when a disabled bass knob is touched; it does nothing while the switch is checked.
     */
    public void warnBassDisabled() {
        if (bassSwitch != null && !bassSwitch.isChecked()) {
            // Shake the switch briefly
            android.view.animation.TranslateAnimation shake = new android.view.animation.TranslateAnimation(-10, 10, 0, 0);
            shake.setDuration(500);
            shake.setInterpolator(new android.view.animation.CycleInterpolator(3));
            // Clearing first drops any shake still set, so repeated touches start a fresh one.
            bassSwitch.clearAnimation();
            bassSwitch.setAnimation(shake);
            if (getContext() != null) {
                Toast.makeText(getContext(), getString(StringIds.bassDisabledWarning), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Same shake and toast as warnBassDisabled, for the virtualizer switch.
     */
    public void warnVirtualizerDisabled() {
        if (virtualizerSwitch != null && !virtualizerSwitch.isChecked()) {
            // Shake the switch briefly
            android.view.animation.TranslateAnimation shake = new android.view.animation.TranslateAnimation(-10, 10, 0, 0);
            shake.setDuration(500);
            shake.setInterpolator(new android.view.animation.CycleInterpolator(3));
            virtualizerSwitch.clearAnimation();
            virtualizerSwitch.setAnimation(shake);
            if (getContext() != null) {
                Toast.makeText(getContext(), getString(StringIds.virtualizerDisabledWarning), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * The arc always follows the knob, but a bass strength is only sent while bass is enabled.
     */
    EQRotateView.OnChangeListener bassListener = new EQRotateView.OnChangeListener() {
        @Override
        public void onDegreeChanged(float angle, float percent) {
            bassArc.setDegree(angle);
            if (!bassEnabled) {
                return;
            }
            // Percent is scaled to 0 to 1000; for example 0.42 sends 420.
            EffectEvents.onBassChanged((int) (1000 * percent));
        }

        @Override
        public void onDisabledTouch() {
            warnBassDisabled();
        }
    };
    /**
     * Same as bassListener, for the virtualizer; the strength is only sent while the virtualizer
     * is enabled.
     */
    EQRotateView.OnChangeListener virtualizerListener = new EQRotateView.OnChangeListener() {
        @Override
        public void onDegreeChanged(float angle, float percent) {
            virtualizerArc.setDegree(angle);
            if (!virtualizerEnabled) {
                return;
            }
            EffectEvents.onVirtualChanged((int) (1000 * percent));

        }

        @Override
        public void onDisabledTouch() {
            warnVirtualizerDisabled();
        }
    };

    @Override
    public void onSessionDestroyed() {
    }

    @Override
    public void onMediaControllerChanged(MediaControllerCompat mediaController) {
    }

    public void onPlaybackStateUpdated() {

    }

    /**
     * Handles only user presses; programmatic setChecked calls return at the first check and leave
     * config and effects alone.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }

        int id = buttonView.getId();
        // Bass on or off is stored in EffectConfig and sent through EffectEvents, then the knob
        // and arc are enabled to match; the virtualizer branch below does the same for its own
        // views.
        if (id == ViewIds.bassSwitchId) {
            bassEnabled = isChecked;
            bassTitle.setTextColor(getResources()
                    .getColor(bassEnabled ? ResColor.activeTextColor
                            : ResColor.inactiveTextColor));
            EffectConfig.getInstance().setBassEnabled(getActivity(), isChecked);
            Logger.debug("MusicEffectApi.setBassEnable");
            EffectEvents.sendBassEnabled(bassEnabled);
            bassRotate.setEnabled(bassEnabled);
            bassArc.setEnabled(bassEnabled);

        } else if (id == ViewIds.virtualizerSwitchId) {
            if (getActivity() == null) {
                return;
            }
            virtualizerEnabled = isChecked;
            virtualizerTitle.setTextColor(getResources()
                    .getColor(virtualizerEnabled ? ResColor.activeTextColor
                            : ResColor.inactiveTextColor));
            EffectConfig.getInstance().setVirtualizerEnabled(getActivity(), virtualizerEnabled);
            EffectEvents.sendVirtualizerEnabled(virtualizerEnabled);
            virtualizerRotate.setEnabled(virtualizerEnabled);
            virtualizerArc.setEnabled(virtualizerEnabled);
        }
    }

    @Override
    public void onClick(View v) {
        // The first tap builds the popup before it is shown; while it is showing, another tap only
        // restyles the label.
        if (v.getId() == ViewIds.presetLabelId) {
            showPresetPopup();
            if (presetPopup.isShowing()) {
                stylePresetLabel(presetLabel, Color.WHITE,
                        DrawableIds.presetLabelSelected,
                        DrawableIds.presetLabelNormal,
                        EqualizerBroadcaster.getReverbIcons()[currentPreset],
                        currentPreset);
            } else {
                // Centres the popup under the label. With a 200 px label and a 236 px popup in a
                // left-to-right layout, the offset is -36, so the popup is shifted 18 px left; a
                // right-to-left layout uses the opposite sign.
                int offset = 0;
                if (LayoutUtils.Companion.isRtlLayout()) {
                    offset = presetPopup.getWidth() - presetLabel.getWidth();
                } else {
                    offset = presetLabel.getWidth() - presetPopup.getWidth();
                }
                presetPopup.showAsDropDown(presetLabel, offset / 2, 0);
                // While the popup is open, the label's right-hand drawable switches to the active
                // variant until onDismiss puts back the normal one.
                stylePresetLabel(presetLabel, Color.WHITE,
                        DrawableIds.presetLabelSelected,
                        DrawableIds.presetLabelActive,
                        EqualizerBroadcaster.getReverbIcons()[currentPreset],
                        currentPreset);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            // The fragment passes itself as both the controller callback and the ready callback.
            helper = new EqualizerSyncController(getActivity(), this, this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept and reused when the view is created again, so bindViews and
        // initEffects run on it again each time.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutIds.fragmentHomeSound,
                    container, false);
        }
        bindViews(rootView);
        initEffects();
        return rootView;
    }

    /**
     * Static, holding the fragment only through a WeakReference, so the registered receiver does
     * not keep the fragment in memory; a cleared reference makes every broadcast a no-op.
     */
    private static class EffectReceiver extends BroadcastReceiver {
        private final WeakReference<HomeSoundEffectFragment> fragmentRef;

        // Sử dụng constructor để liên kết receiver với fragment
        public EffectReceiver(HomeSoundEffectFragment fragment
        ) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Lấy tham chiếu đến fragment từ WeakReference
            HomeSoundEffectFragment fragment = fragmentRef.get();


            if (fragment != null) {
                String action = intent.getAction();
                if (action == null) {
                    return;
                }

                // A boost update resets effectPreset, reads the volume again, and redraws the
                // label, which resets the stored preset too if the volume is zero.
                if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateUiBoostAction())) {
                    fragment.effectPreset = 0;

                    fragment.savedVolume = fragment.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

                    fragment.refreshPresetLabel();

                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdatePlayEffectAction())
                        && fragment.getActivity() != null) {
                    // A play-effect update turns off in EffectConfig whichever of bass and
                    // virtualizer is on, then shows both as off.
                    fragment.bassEnabled = EffectConfig.getInstance().bassEnabled;
                    fragment.virtualizerEnabled = EffectConfig.getInstance().virtualizerEnabled;

                    if (fragment.bassEnabled) {
                        EffectConfig.getInstance().setBassEnabled(fragment.getActivity(), false);
                    }

                    if (fragment.virtualizerEnabled) {
                        EffectConfig.getInstance().setVirtualizerEnabled(fragment.getActivity(), false);
                    }
                    fragment.updateEnabledState(false, false);
                }

                // This check is separate from the chain above, so each intent is also tested
                // against the enable and volume-change actions.
                if (EqualizerBroadcaster.getEnableAction(context).equals(action)) {
                    boolean enabled = intent.getBooleanExtra("enable", false);
                    // Only an enable extra of true has an effect, and it switches both effects off
                    // the same way the play-effect update does; false or a missing extra does
                    // nothing.
                    if (enabled) {
                        if (fragment.getActivity() == null) {
                            return;
                        }
                        fragment.bassEnabled = EffectConfig.getInstance().bassEnabled;
                        fragment.virtualizerEnabled = EffectConfig.getInstance().virtualizerEnabled;
                        if (fragment.bassEnabled) {
                            EffectConfig.getInstance().setBassEnabled(fragment.getActivity(), false);
                        }

                        if (fragment.virtualizerEnabled) {
                            EffectConfig.getInstance().setVirtualizerEnabled(fragment.getActivity(), false);
                        }
                        fragment.updateEnabledState(false, false);
                    }
                } else if (EqualizerBroadcaster.getVolumeChangeAction(context).equals(action)) {
                    if (fragment.getActivity() == null) {
                        return;
                    }
                    // If the view was never set up, audioManager is null and the last saved volume
                    // is kept.
                    if (fragment.audioManager != null) {
                        fragment.savedVolume = fragment.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    }
                    // Redraws the label from the stored preset; a volume of zero resets that
                    // preset to 0 first.
                    fragment.refreshPresetLabel();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering, such as when the receiver is not registered, is
        // swallowed so teardown continues.
        if (receiver != null && getActivity() != null) {
            try {
                getActivity().unregisterReceiver(receiver);
            } catch (Exception e) {
                // Ignore
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with disconnect in onStop.
        if (helper != null) {
            helper.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (helper != null) {
            helper.disconnect();
        }
        // Saving in onStop keeps knob angles for restoreKnobValues when the view is next built.
        saveKnobValues();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible, both switches, knobs and titles are synced again from
        // EffectConfig, since broadcasts may have changed it while the page was hidden.
        if (isVisibleToUser) {
            if (getActivity() == null) {
                return;
            }
            bassEnabled = EffectConfig.getInstance().bassEnabled;
            virtualizerEnabled = EffectConfig.getInstance().virtualizerEnabled;
            ignoreSwitchEvents = false;
            updateEnabledState(bassEnabled, virtualizerEnabled);
            ignoreSwitchEvents = true;
        }
    }
}
