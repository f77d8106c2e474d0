/*
 * Drives an equalizer screen made of a band list mirrored by a curve view, bass and virtual arc
 * seekbars, a preset label backed by saved custom playlists, and a volume-option label. onCreate
 * builds the views, loads persisted levels, wires listeners and registers a receiver, in that
 * order, because loading and wiring both use the adapter and views that initViews creates.
 * activeBands is the shared in-memory band array: slider drags write into it, preset picks replace
 * it, and syncPresetSelection matches it against customPlaylists to choose the label. User changes
 * go out live through EffectEvents, are saved to EffectPrefs when a drag ends or a pick is made,
 * and clear any preset index held in EffectConfig.
 */
package com.fenvaro.musiceffect.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.musiceffect.utils.AdUtils;
import com.fenvaro.musiceffect.utils.EffectConfig;
import com.fenvaro.musiceffect.utils.EffectPrefs;
import com.fenvaro.musiceffect.utils.ViewUtils;
import com.fenvaro.musiceffect.view.BezierView;
import com.fenvaro.musiceffect.view.EffectArcSeekbar;
import com.fenvaro.musiceffect.view.EffectVerticalSeekbar;
import com.fenvaro.musiceffect.view.PresetTextView;

import app.playlist.ui.NewPlaylistDialog;
import app.playlist.ui.PlaylistEditDialog;
import app.playlist.ui.PlaylistPopup;
import app.playlist.ui.PlaylistSelectPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import effect.AttrIds;
import effect.ColorRes;
import equalizer.EffectEvents;
import equalizer.EqualizerBroadcaster;
import effect.IdRes;
import effect.LayoutRes;
import effect.StringRes;

import adapter.EffectAdapter;

import remote.RemoteController;

import data.PresetRepository;

import callback.PlaylistActionListener;

import model.Playlist;

public class EffectAdjustActivity extends AppCompatActivity implements View.OnClickListener, PlaylistActionListener {

    private ImageView backButton;
    private SwitchCompat enableSwitch;
    private BezierView bezierView;
    private PresetTextView presetText;
    private PresetTextView volumeText;
    private RecyclerView bandList;
    private EffectArcSeekbar bassSeekbar;
    private EffectArcSeekbar virtualSeekbar;
    private FrameLayout adContainer;

    private EffectAdapter effectAdapter;
    /**
     * Band levels in whole steps around the midpoint; drags store (progress - 1500) / 100, so a
     * slider at 1700 stores 2.
     */
    private int[] activeBands;
    /**
     * User-saved playlists from PresetRepository; the dialog callbacks add, rename and remove by
     * the same positions the preset popup shows.
     */
    private List<Playlist> customPlaylists;
    /**
     * One entry per preset name, with presetIndex equal to its list position, so setVolumeText can
     * look options up by position.
     */
    private List<Playlist> volumeOptions;

    private AudioManager audioManager;
    private Vibrator vibrator;
    private RemoteController remoteController;


    /**
     * An enable broadcast re-applies the "enable" extra (false when absent); a bands broadcast
     * only moves the volume label back to the first option and does not save that.
     */
    private BroadcastReceiver audioDeviceReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (EqualizerBroadcaster.getEnableAction(context).equals(action)) {
                boolean enabled = intent.getBooleanExtra("enable", false);
                applyEnabledState(enabled);
            }else if(EqualizerBroadcaster.getBandsAction(context).equals(action)){
                setVolumeText(0);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setStatusBarLightMode(this, !ViewUtils.isLightColor(getResources().getColor(ColorRes.eqBackground)));
        setContentView(LayoutRes.activity_effect_adjust);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        remoteController = new RemoteController(this);
        initViews();
        initData();
        bindListeners();
        registerSettingsReceiver();
    }


    private void initViews() {
        backButton = findViewById(IdRes.backButton);
        enableSwitch = findViewById(IdRes.enableSwitch);
        bezierView = findViewById(IdRes.bezierView);
        presetText = findViewById(IdRes.presetText);
        volumeText = findViewById(IdRes.volumeText);
        bandList = findViewById(IdRes.bandList);
        bassSeekbar = findViewById(IdRes.bassSeekbar);
        virtualSeekbar = findViewById(IdRes.virtualSeekbar);
        adContainer = findViewById(IdRes.adContainer);

        AdUtils.loadAd(this, adContainer);

        // The adapter gets one row per band name, and each row's slider reports back through the
        // listener set in bindListeners.
        effectAdapter = new EffectAdapter(EqualizerBroadcaster.getBandNames());
        bandList.setAdapter(effectAdapter);
        ViewUtils.tintSwitch(enableSwitch, EffectConfig.getInstance().accentColor, ContextCompat.getColor(this, ColorRes.colorSwitch));
    }

    private void initData() {
        // The curve gets one point per band so setLevel can address the same positions as the list
        // rows.
        bezierView.setNum(EqualizerBroadcaster.getBandCount());
        activeBands = EffectPrefs.loadBandLevels(this);
        effectAdapter.setBandLevels(activeBands);

        customPlaylists = new PresetRepository(this).getAll();
        // Needs activeBands and customPlaylists loaded first, because it compares one against the
        // other.
        syncPresetSelection();

        volumeOptions = new ArrayList<>();
        String[] volumeTitles = EqualizerBroadcaster.getPresetNames(this);
        for (int i = 0; i < volumeTitles.length; i++) {
            Playlist playlist = new Playlist();
            playlist.setPresetIndex(i);
            playlist.setName(volumeTitles[i]);
            volumeOptions.add(playlist);
        }

        // A muted music stream resets the saved selection to the first option
        int savedVolume = 0;
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            savedVolume = 0;
            EffectPrefs.saveVolume(this, savedVolume);
        }else{
            savedVolume = EffectPrefs.loadVolume(this);
        }

        // setVolumeText ignores a saved index outside volumeOptions, leaving the label as laid
        // out.
        setVolumeText(savedVolume);
        bassSeekbar.setValue(EffectPrefs.loadBass(this), true);
        virtualSeekbar.setValue(EffectPrefs.loadVirtual(this), true);
        // Runs last so refreshBandLevels pushes the bands just loaded, not an empty state.
        applyEnabledState(EffectConfig.getInstance().enabled);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        enableSwitch.setOnClickListener(this);
        presetText.setOnClickListener(this);
        volumeText.setOnClickListener(this);

        effectAdapter.setBandListener(new EffectAdapter.Listener() {
            @Override
            public void onBandTrackingStopped(EffectVerticalSeekbar seekBar, int position) {
                // Snap the band to a whole step of 100 around the 1500 midpoint
                int level = (seekBar.getProgress() - 1500) / 100;
                // Java integer division truncates toward zero, so 1670 gives 170 / 100 = 1 and
                // snaps to 1600, while 1430 gives -70 / 100 = 0 and snaps to 1500.
                seekBar.setProgress(1500 + level * 100);
                // Only persists activeBands; the live value was already sent while dragging.
                applyBandLevels();
                resetPresetSelection();
            }

            @Override
            public void onBandProgressChanged(EffectVerticalSeekbar seekBar, int progress, boolean fromUser, int position) {
                // The curve follows every change, including programmatic ones from setProgress.
                bezierView.setLevel(position, progress);
                int level = (progress - 1500) / 100;
                // Only user-flagged changes update activeBands, send the band event and vibrate.
                if (fromUser) {
                    activeBands[position] = level;
                    // Re-matching on each step makes the label name a custom playlist as soon as
                    // the bands equal its bands, or show the custom placeholder otherwise.
                    syncPresetSelection();
                    EffectEvents.onBandChanged(position, level);
                    // Pattern of no delay then 15 ms of vibration; -1 means it does not repeat.
                    vibrator.vibrate(new long[]{0, 15}, -1);
                }
            }

            @Override
            public void onDisabledTouched() {
                showDisabledHint();
            }
        });
        bassSeekbar.setOnProgressChangedListener(new EffectArcSeekbar.ProgressListener() {
            @Override
            public void onStopTrackingTouch(EffectArcSeekbar seekBar) {
                // Bass is persisted only when the drag ends; intermediate values are sent live
                // through onBassChanged.
                EffectPrefs.saveBass(EffectAdjustActivity.this, seekBar.getProgress());
                resetPresetSelection();
            }

            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                if (fromUser) {
                    EffectEvents.onBassChanged(progress);
                    vibrator.vibrate(new long[]{0, 15}, -1);
                }
            }

            @Override
            public void onDisabledTouched() {
                showDisabledHint();
            }
        });
        virtualSeekbar.setOnProgressChangedListener(new EffectArcSeekbar.ProgressListener() {
            @Override
            public void onStopTrackingTouch(EffectArcSeekbar seekBar) {
                // Same split as bass: live values while dragging, one save at release.
                EffectPrefs.saveVirtual(EffectAdjustActivity.this, seekBar.getProgress());
                resetPresetSelection();
            }

            @Override
            public void onProgressChanged(int progress, boolean fromUser) {
                if (fromUser) {
                    EffectEvents.onVirtualChanged(progress);
                    vibrator.vibrate(new long[]{0, 15}, -1);
                }
            }

            @Override
            public void onDisabledTouched() {
                showDisabledHint();
            }
        });
    }

    private void registerSettingsReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(EqualizerBroadcaster.getEnableAction(this));
        filter.addAction(EqualizerBroadcaster.getBandsAction(this));
        // Registered here and unregistered in onDestroy.
        registerReceiver(audioDeviceReceiver2, filter);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.backButton) {
            onBackPressed();
        } else if (id == IdRes.enableSwitch) {
            // Toggles from the stored flag rather than the switch's checked state, then persists
            // it, updates every control and broadcasts it.
            boolean enabled = !EffectConfig.getInstance().enabled;
            EffectConfig.getInstance().setEffectEnabled(this, enabled);
            applyEnabledState(enabled);
            EffectEvents.setEnabled(enabled);
        } else if (id == IdRes.presetText) {
            // Both menus refuse to open while the effect is off and show the enable hint instead.
            if (!EffectConfig.getInstance().enabled) {
                showDisabledHint();
                return;
            }
            showPresetMenu(view);
        } else if (id == IdRes.volumeText) {
            if (!EffectConfig.getInstance().enabled) {
                showDisabledHint();
                return;
            }
            showVolumeMenu(view);
        }
    }

    @Override
    public void onPlaylistCreated(Playlist playlist) {
        // A newly created playlist becomes the shown preset and is appended so its index matches
        // the next popup.
        setPresetText(playlist);
        customPlaylists.add(playlist);
    }

    @Override
    public void onPlaylistRenamed(int position, Playlist playlist, String newName) {
        // The label changes only if it was showing the playlist under its old name.
        if (presetText.getText().toString().equals(playlist.getName())) {
            presetText.setText(newName);
        }
        customPlaylists.get(position).setName(newName);
    }

    @Override
    public void onPlaylistDeleted(int position, Playlist playlist) {
        // Deleting the shown playlist drops the label back to the custom placeholder before the
        // entry is removed by position.
        if (presetText.getText().toString().equals(playlist.getName())) {
            Playlist defaultPlaylist = new Playlist();
            defaultPlaylist.setName(getString(StringRes.custom));
            setPresetText(defaultPlaylist);
        }
        customPlaylists.remove(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdUtils.destroyAd(this, adContainer);
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the exception is printed and destruction continues.
            unregisterReceiver(audioDeviceReceiver2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys are offered to the remote controller only when remote handling is enabled; a
        // handled key is consumed.
        if (EffectConfig.getInstance().remoteEnabled && remoteController != null && remoteController.handleKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The controller is released on every pause while remote handling is enabled.
        if (EffectConfig.getInstance().remoteEnabled && remoteController != null) {
            remoteController.release();
        }
    }

    private void applyEnabledState(boolean enabled) {
        enableSwitch.setChecked(enabled);
        bezierView.setEnabled(enabled);
        presetText.setSelected(enabled);
        volumeText.setSelected(enabled);
        // Re-pushes activeBands so the rows show the current levels along with the new enabled
        // state.
        effectAdapter.refreshBandLevels(activeBands);
        effectAdapter.setEnabledState(enabled);
        bassSeekbar.setEnabled(enabled);
        virtualSeekbar.setEnabled(enabled);
    }


    private void showPresetMenu(View anchor) {
        // The edit option is offered only when the label shows the custom placeholder text.
        boolean showEdit = TextUtils.equals(presetText.getText().toString(), getString(StringRes.custom));
        // The popup is as wide as the tapped label and 280 dp tall.
        PlaylistPopup popup = new PlaylistPopup(this, customPlaylists, showEdit, anchor.getWidth(), ViewUtils.dpToPx(this,280));
        popup.setListener(new PlaylistPopup.Listener() {
            @Override
            public void onItemSelected(int position, Playlist playlist) {
                setPresetText(playlist);
                effectAdapter.refreshBandLevels(activeBands);
                // Copies the playlist's bands, because drags write into activeBands and would
                // otherwise change the saved playlist's array.
                activeBands = Arrays.copyOf(playlist.getBands(), playlist.getBands().length);
                effectAdapter.setBandLevels(activeBands);
                // The chosen bands are sent live, persisted through applyBandLevels, and then the
                // preset index in EffectConfig is cleared.
                EffectEvents.onBandsApplied(activeBands);
                applyBandLevels();
                resetPresetSelection();
            }

            @Override
            public void onHeaderClicked() {
                // The new playlist is built from the current activeBands; its result returns
                // through onPlaylistCreated.
                new NewPlaylistDialog(EffectAdjustActivity.this, activeBands).setCallback(EffectAdjustActivity.this).show();
            }

            @Override
            public void onItemLongClicked(int position, Playlist playlist) {
                // Rename and delete results return through onPlaylistRenamed and onPlaylistDeleted
                // with this position.
                new PlaylistEditDialog(EffectAdjustActivity.this, position,playlist).setCallback(EffectAdjustActivity.this).show();
            }
        });
        popup.showAsDropDown(anchor);
    }

    private void showVolumeMenu(View anchor) {
        PlaylistSelectPopup popup = new PlaylistSelectPopup(this, volumeOptions, anchor.getWidth(),  ViewUtils.dpToPx(this,245));
        popup.setListener(new PlaylistSelectPopup.Listener() {
            @Override
            public void onItemSelected(int position) {
                // Options after the first are refused with a toast while the music stream volume
                // is 0, and nothing is changed or saved; option 0 is always accepted.
                if(position>0) {
                    if(audioManager==null){
                        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                    }
                    if(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)==0){
                        Toast.makeText(EffectAdjustActivity.this, StringRes.add_music_first,Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // An accepted option is shown, sent live, saved, and clears the preset index.
                setVolumeText(position);
                EffectEvents.onVolumeChanged(position);
                EffectPrefs.saveVolume(EffectAdjustActivity.this, position);
                resetPresetSelection();
            }
        });
        popup.showAsDropDown(anchor);
    }

    private void syncPresetSelection() {
        Playlist selected = null;
        // The first playlist with bands equal to activeBands wins, so duplicates resolve to the
        // earlier entry.
        for (Playlist playlist : customPlaylists) {
            if (Arrays.equals(activeBands, playlist.getBands())) {
                selected = playlist;
                break;
            }
        }
        if (selected != null) {
            setPresetText(selected);
        } else {
            // With no match, a placeholder named with the custom string stands in for the label.
            Playlist defaultPlaylist = new Playlist();
            defaultPlaylist.setName(getString(StringRes.custom));
            setPresetText(defaultPlaylist);
        }
    }

    private void resetPresetSelection() {
        // Writes only when a preset is set, so repeated calls after the first leave the config
        // alone.
        if (EffectConfig.getInstance().selectedPreset >= 0) {
            EffectConfig.getInstance().setPreset(this, -1);
        }
    }

    private void setPresetText(Playlist playlist) {
        if (presetText != null) {
            presetText.setText(playlist.getName());
            // An index at or past the icon count uses the first icon; with 6 icons, presetIndex 7
            // shows icons[0].
            int preseIcon = playlist.getPresetIndex()<EqualizerBroadcaster.getPresetIcons().length? EqualizerBroadcaster.getPresetIcons()[playlist.getPresetIndex()]:EqualizerBroadcaster.getPresetIcons()[0];
            presetText.setPresetColor(preseIcon,AttrIds.presetTint);
        }
    }

    private void setVolumeText(int position) {
        // Indices outside the list, such as a stale saved value, leave the label unchanged.
        if(position<0 || position >= volumeOptions.size()){
            return;
        }
        Playlist playlist = volumeOptions.get(position);
        if (volumeText != null) {
            volumeText.setText(playlist.getName());
            int preseIcon = playlist.getPresetIndex()<EqualizerBroadcaster.getVolumeIcons().length? EqualizerBroadcaster.getVolumeIcons()[playlist.getPresetIndex()]: EqualizerBroadcaster.getVolumeIcons()[0];
            volumeText.setPresetColor(preseIcon,AttrIds.presetTint);
        }
    }

    private void showDisabledHint() {
        // Does nothing while enabled, since the hint only explains why a disabled control did not
        // respond.
        if (EffectConfig.getInstance().enabled) {
            return;
        }
       Toast.makeText(this, StringRes.enable_equalizer, Toast.LENGTH_SHORT).show();
        if (enableSwitch != null) {
            enableSwitch.clearAnimation();
            // Moves the switch 10 px to the right and back, repeating three times over 500 ms, as
            // a shake.
            Animation animation = new TranslateAnimation(0, 10, 0, 0);
            animation.setDuration(500);
            animation.setInterpolator(new CycleInterpolator(3));
            enableSwitch.startAnimation(animation);
        }
    }

    private void applyBandLevels() {
        // Saves only; callers send the live values themselves.
        EffectPrefs.saveBandLevels(this, activeBands);
    }
}
