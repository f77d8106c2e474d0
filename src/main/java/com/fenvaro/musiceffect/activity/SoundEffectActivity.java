/*
 * Lists named effect presets with an on/off switch, working in one of two modes chosen by the
 * "useAdjust" intent extra. With useAdjust, the switch reflects EffectConfig.enabled; picking a
 * preset writes its band, bass, virtual and volume values to EffectPrefs and sends them through
 * EffectEvents, and the settings button or title opens EffectAdjustActivity. Without it, the
 * switch reflects systemEnabled and changes are only announced through onSystemEffectSelected.
 * EffectConfig.selectedPreset is the shared selection; updateUi redraws the switch, highlighted
 * row and title from it on create, on resume, after a new row pick or switch toggle, and on each
 * enable broadcast.
 */
package com.fenvaro.musiceffect.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.musiceffect.utils.AdUtils;
import com.fenvaro.musiceffect.utils.EffectConfig;
import com.fenvaro.musiceffect.utils.EffectPrefs;
import com.fenvaro.musiceffect.utils.ViewUtils;

import effect.ColorRes;
import equalizer.EffectEvents;
import equalizer.EqualizerBroadcaster;
import effect.IdRes;
import effect.LayoutRes;
import effect.StringRes;

import app.adapter.PresetAdapter;

import java.util.ArrayList;
import java.util.List;

import model.Playlist;

import remote.RemoteController;

public class SoundEffectActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView backButton;
    private ImageView settingsButton;
    private TextView effectNameText;
    private SwitchCompat enableSwitch;
    private RecyclerView effectList;
    private FrameLayout adContainer;

    private PresetAdapter effectAdapter;
    /** The preset rows: flat, pop, classic, rock, jazz, dance (EqualizerBroadcaster). */
    private final List<Playlist> presets = new ArrayList<>();
    /**
     * Read once in onCreate before initViews, which uses it to show or hide the settings button;
     * it stays false when the extra is absent.
     */
    private boolean useAdjust;
    private RemoteController remoteController;
    /**
     * Only enable broadcasts are handled, and they just redraw from the stored flags.
     */
    private BroadcastReceiver settingsReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (EqualizerBroadcaster.getEnableAction(context).equals(action)) {
                updateUi();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setStatusBarLightMode(this, !ViewUtils.isLightColor(getResources().getColor(ColorRes.eqBackground)));
        setContentView(LayoutRes.activity_sound_effect);
        // Must be read before initViews, because the settings button visibility depends on it.
        if (getIntent() != null) {
            useAdjust = getIntent().getBooleanExtra("useAdjust", false);
        }

        remoteController = new RemoteController(this);
        initViews();
        applyInitialState();
        bindListeners();
        registerSettingsReceiver();
    }

    private void initViews() {
        backButton = findViewById(IdRes.backButton);
        settingsButton = findViewById(IdRes.settingsButton);
        effectNameText = findViewById(IdRes.effectNameText);
        enableSwitch = findViewById(IdRes.enableSwitch);
        effectList = findViewById(IdRes.effectList);
        settingsButton.setVisibility(useAdjust ? View.VISIBLE : View.GONE);
        adContainer = findViewById(IdRes.adContainer);
        AdUtils.loadAd(this, adContainer);
        for (String name : EqualizerBroadcaster.getEffectNames(this)) {
            Playlist preset = new Playlist();
            // presetIndex equals the row position, so presets.get(selectedPreset) and the icon
            // lookups line up.
            preset.setPresetIndex(presets.size());
            preset.setName(name);
            presets.add(preset);
        }
        int[] icons = EqualizerBroadcaster.getPresetIcons();
        effectAdapter = new PresetAdapter(presets, icons, icons[0], false);
        effectList.setAdapter(effectAdapter);
        GradientDrawable gradientDrawable = (GradientDrawable)((ViewGroup)findViewById(IdRes.cardContainer)).getBackground();
        if(gradientDrawable!=null){
            // Outlines the card with a 1 dp stroke in the accent colour.
            gradientDrawable.setStroke( ViewUtils.dpToPx(this,1), EffectConfig.getInstance().accentColor);
        }
        ViewUtils.tintSwitch(enableSwitch, EffectConfig.getInstance().accentColor, ContextCompat.getColor(this, ColorRes.colorSwitch));
    }

    private void applyInitialState() {
        // In adjust mode applyPresetEffect rewrites the saved levels for the current preset each
        // time the screen is created; otherwise it does nothing.
        updateUi();
        applyPresetEffect();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        effectNameText.setOnClickListener(this);
        enableSwitch.setOnClickListener(this);
        effectAdapter.setListener(new PresetAdapter.OnPresetClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping the highlighted row does nothing; while disabled no row is highlighted,
                // so tapping the stored preset still runs and turns the effect back on.
                if (position == effectAdapter.getSelectedIndex()) {
                    return;
                }
                // Any new pick turns the effect on in the current mode before the selection is
                // stored.
                setEnabledState(true);
                EffectConfig.getInstance().setPreset(SoundEffectActivity.this, position);
                updateUi();
                if (useAdjust) {
                    // Persists the preset first, then sends the same values live; position 3, for
                    // example, sends the rock bands, bass 0, virtual 1000 and volume 0, matching
                    // applyPresetEffect.
                    applyPresetEffect();
                    if(position==0) {
                        EffectEvents.onBandsApplied(EqualizerBroadcaster.getFlatBands());
                        EffectEvents.onBassChanged(200);
                        EffectEvents.onVirtualChanged(0);
                        EffectEvents.onVolumeChanged(0);
                    }else if(position==1){
                        EffectEvents.onBandsApplied(EqualizerBroadcaster.getPopBands());
                        EffectEvents.onBassChanged(0);
                        EffectEvents.onVirtualChanged(900);
                        EffectEvents.onVolumeChanged(0);
                    }else if(position==2){
                        EffectEvents.onBandsApplied(EqualizerBroadcaster.getClassicBands());
                        EffectEvents.onBassChanged(0);
                        EffectEvents.onVirtualChanged(0);
                        EffectEvents.onVolumeChanged(0);
                    }else if(position==3){
                        EffectEvents.onBandsApplied(EqualizerBroadcaster.getRockBands());
                        EffectEvents.onBassChanged(0);
                        EffectEvents.onVirtualChanged(1000);
                        EffectEvents.onVolumeChanged(0);
                    }else if(position==4){
                        EffectEvents.onBandsApplied(EqualizerBroadcaster.getJazzBands());
                        EffectEvents.onBassChanged(0);
                        EffectEvents.onVirtualChanged(200);
                        EffectEvents.onVolumeChanged(0);
                    }else if(position==5){
                        EffectEvents.onBandsApplied(EqualizerBroadcaster.getDanceBands());
                        EffectEvents.onBassChanged(0);
                        EffectEvents.onVirtualChanged(100);
                        EffectEvents.onVolumeChanged(0);
                    }
                    EffectEvents.setEnabled(true);
                } else {
                    // In system mode nothing is written to EffectPrefs; only the selection event
                    // is sent.
                    EffectEvents.onSystemEffectSelected();
                }
            }
        });
    }

    private void registerSettingsReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(EqualizerBroadcaster.getEnableAction(this));
        registerReceiver(settingsReceiver2, filter);
    }

    private boolean isEffectEnabled() {
        // Each mode keeps its own enabled flag, so toggling one does not change the other.
        return useAdjust ? EffectConfig.getInstance().enabled : EffectConfig.getInstance().systemEnabled;
    }

    private void updateUi() {
        boolean enabled = isEffectEnabled();
        int selected = EffectConfig.getInstance().selectedPreset;
        // Any exception while redrawing is printed and the remaining steps are skipped, for
        // example when selectedPreset is past the end of presets.
        try {
             enableSwitch.setChecked(enabled);
             effectNameText.setTextColor(enabled?EffectConfig.getInstance().accentColor: ContextCompat.getColor(this, ColorRes.effectUnselected));
             // Disabled shows no highlighted row but keeps selectedPreset, so re-enabling restores
             // the highlight.
             if(enabled){
                 effectAdapter.setSelected(selected);
             }else{
                 effectAdapter.setSelected(-1);
             }

             // A negative selection is labelled custom in adjust mode and none in system mode.
             if(selected<0){
                 if(useAdjust) {
                     effectNameText.setText(StringRes.custom);
                 }else{
                     effectNameText.setText(StringRes.none);
                 }

             }else{
                 effectNameText.setText(presets.get(selected).getName());
             }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void applyPresetEffect() {
        // Only adjust mode owns the saved levels, so system mode writes nothing.
        if (!useAdjust) {
            return;
        }
        int preset = EffectConfig.getInstance().selectedPreset;
        // Indices outside 0 to 5, including -1, match no branch and write nothing.
        if (preset == 0) {
            EffectPrefs.saveBandLevels(this, EqualizerBroadcaster.getFlatBands());
            EffectPrefs.saveBass(this, 200);
            EffectPrefs.saveVirtual(this, 0);
            EffectPrefs.saveVolume(this, 0);
        } else if (preset == 1) {
            EffectPrefs.saveBandLevels(this, EqualizerBroadcaster.getPopBands());
            EffectPrefs.saveBass(this, 0);
            EffectPrefs.saveVirtual(this, 900);
            EffectPrefs.saveVolume(this, 0);
        } else if (preset == 2) {
            EffectPrefs.saveBandLevels(this, EqualizerBroadcaster.getClassicBands());
            EffectPrefs.saveBass(this, 0);
            EffectPrefs.saveVirtual(this, 0);
            EffectPrefs.saveVolume(this, 0);
        } else if (preset == 3) {
            EffectPrefs.saveBandLevels(this, EqualizerBroadcaster.getRockBands());
            EffectPrefs.saveBass(this, 0);
            EffectPrefs.saveVirtual(this, 1000);
            EffectPrefs.saveVolume(this, 0);
        }else if (preset == 4) {
            EffectPrefs.saveBandLevels(this, EqualizerBroadcaster.getJazzBands());
            EffectPrefs.saveBass(this, 0);
            EffectPrefs.saveVirtual(this, 200);
            EffectPrefs.saveVolume(this, 0);
        }else if (preset == 5) {
            EffectPrefs.saveBandLevels(this, EqualizerBroadcaster.getDanceBands());
            EffectPrefs.saveBass(this, 0);
            EffectPrefs.saveVirtual(this, 100);
            EffectPrefs.saveVolume(this, 0);
        }
    }

    private void setEnabledState(boolean enabled) {
        if (useAdjust) {
            EffectConfig.getInstance().setEffectEnabled(this, enabled);
        } else {
            EffectConfig.getInstance().setSystemEnabled(this, enabled);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.backButton) {
            onBackPressed();
        } else if (id == IdRes.settingsButton || id == IdRes.effectNameText) {
            // Outside adjust mode these taps are ignored.
            if (useAdjust) {
                startActivity(new Intent(this, EffectAdjustActivity.class));
            }
        } else if (id == IdRes.enableSwitch) {
            // Toggles from the stored flag for the current mode, not from the switch's checked
            // state.
            boolean enabled = !isEffectEnabled();
            setEnabledState(enabled);
           // Turning system mode on with no preset picks preset 0, so a row and title appear.
           if(enabled && !useAdjust && EffectConfig.getInstance().selectedPreset<0){
               EffectConfig.getInstance().setPreset(this, 0);
           }
            updateUi();
            if (useAdjust) {
                EffectEvents.setEnabled(enabled);
            } else {
                EffectEvents.onSystemEffectSelected();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on return, picking up changes such as EffectAdjustActivity clearing the preset
        // index to -1.
        updateUi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdUtils.destroyAd(this, adContainer);
        try {
            // An exception from a receiver that is not registered is printed so destruction
            // continues.
            unregisterReceiver(settingsReceiver2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys go to the remote controller only when remote handling is enabled; a handled key is
        // consumed.
        if (EffectConfig.getInstance().remoteEnabled && remoteController != null && remoteController.handleKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the controller on every pause while remote handling is enabled.
        if (EffectConfig.getInstance().remoteEnabled && remoteController != null) {
            remoteController.release();
        }
    }
}
