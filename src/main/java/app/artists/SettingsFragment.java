/*
 * Builds a settings screen from a preference XML resource and keeps its toggles in step with the
 * app's stored settings and its broadcasts. onCreate runs initPreferences, which inflates the
 * screen, looks up each preference by key and attaches click or change handlers. It then runs
 * syncStates, which loads the checkbox states and the sensitivity summary from stored values and
 * registers a receiver that onDestroy unregisters. Change handlers return false and call
 * setChecked themselves. onSharedPreferenceChanged copies several boolean keys from the default
 * SharedPreferences into the PrefsUtil store and sends broadcasts for some of them.
 */
package app.artists;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.fenvaro.musiclib.activity.SuspensionPermissionActivity;
import com.fenvaro.musiclib.view.dialog.PlaybackEffectDialog;
import com.fenvaro.musiclib.view.dialog.SensitivityDialog;
import com.fenvaro.musiceffect.utils.EffectConfig;

import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.feedback.FeedbackActivity;
import net.fenvaro.android.xmlparser.RateHelper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import app.display.ActionNames;
import app.display.AppPreferences;
import app.display.IntentUtils;
import app.display.PrivacyUtils;
import app.data.PrefsUtil;
import app.res.dimens.AnimResources;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.ResColor;
import app.res.dimens.StringIds;
import app.res.dimens.XmlResources;

import permission.PermissionHelper;
import artwork.ArtworkManager;
import logging.Logger;
import equalizer.EffectEvents;
import equalizer.EqualizerBroadcaster;

//检测更新，意见反馈，隐私政策
public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Tag for the debug log in onSharedPreferenceChanged.
     */
    private final String TAG = "ML9_SettingFragment";
    /**
     * Default SharedPreferences for this screen; this fragment is registered as its change
     * listener in initPreferences.
     */
    private SharedPreferences preferences;
    /**
     * Filled by findPreference in initPreferences; each key must exist in the XML, because
     * listeners are attached with no null checks.
     */
    private Preference checkUpdatePreference, feedbackPreference, privacyPreference, sensitivityPreference,
            songFilterPreference, viewPagerPreference, scorePreference;
    /**
     * The desktop lyrics and lock screen boxes depend on overlay permission, and onResume and the
     * change listeners re-check it.
     */
    private CheckBoxPreference desktopLyricsPreference, tenEqPreference, fadePreference, lockScreenPreference;
    private BaseMusicApplication musicApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPreferences must run first, because syncStates calls setChecked and setSummary on
        // the fields it fills.
        initPreferences();
        syncStates();
    }

    private void syncStates() {
        musicApp = BaseMusicApplication.getInstance();
        //DescktopLyr
        boolean isShowLyrics = AppPreferences.isDesktopLyricsShown(BaseMusicApplication.getInstance());
        desktopLyricsPreference.setChecked(isShowLyrics);
        //FadeIn Out
        boolean fadeIn = (boolean) PrefsUtil.getPreference(BaseMusicApplication.getInstance(), "key_fade_in_and_fade_out", true);
        fadePreference.setChecked(fadeIn);
        //Sensitivity
        float sensitivityAdjust = (float) PrefsUtil.getPreference(getActivity(), "key_sensitivity_adjustment", 0.8f);
        sensitivityPreference.setSummary(sensitivityAdjust + " ");
        //LockScr
        boolean isShowLock = AppPreferences.isLockScreenEnabled(BaseMusicApplication.getInstance());
        lockScreenPreference.setChecked(isShowLock);
        // The receiver is only registered while attached to an activity, and onDestroy unregisters
        // it under the same check.
        if (getActivity() != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(EqualizerBroadcaster.getEnableAction(BaseMusicApplication.getInstance()));
            filter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateSettingsLyricsAction());
            getActivity().registerReceiver(receiver, filter);
        }
    }

    private void initPreferences() {
        // The XML must be inflated before any findPreference call below, or every lookup finds
        // nothing.
        addPreferencesFromResource(XmlResources.preferences);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Also fires for writes made by the checkboxes on this screen, which reach
        // onSharedPreferenceChanged below.
        preferences.registerOnSharedPreferenceChangeListener(this);
        checkUpdatePreference = findPreference("key_check_update");
        feedbackPreference = findPreference("key_feedback");
        privacyPreference = findPreference("key_privacy_policy");
        sensitivityPreference = findPreference("key_sensitivity_adjustment");
        songFilterPreference = findPreference("key_song_filtering");
        desktopLyricsPreference = (CheckBoxPreference) findPreference("key_desktop_lyrics");
        tenEqPreference = (CheckBoxPreference) findPreference("is_open_ten");
        fadePreference = (CheckBoxPreference) findPreference("key_fade_in_and_fade_out");
        viewPagerPreference = findPreference("key_viewPager_effect");
        scorePreference = findPreference("key_score");
        lockScreenPreference = (CheckBoxPreference) findPreference("key_lock_screen");
        checkUpdatePreference.setOnPreferenceClickListener(new CheckUpdateClick());
        feedbackPreference.setOnPreferenceClickListener(new FeedbackClick());
        privacyPreference.setOnPreferenceClickListener(new PrivacyClick());
        sensitivityPreference.setOnPreferenceClickListener(new SensitivityClick());
        songFilterPreference.setOnPreferenceClickListener(new SongFilterClick());
        desktopLyricsPreference.setOnPreferenceChangeListener(new DesktopLyricsChangeListener());
        lockScreenPreference.setOnPreferenceChangeListener(new LockScreenChangeListener());
        tenEqPreference.setOnPreferenceChangeListener(new TenEqChangeListener());
        fadePreference.setOnPreferenceChangeListener(new FadeChangeListener());
        viewPagerPreference.setOnPreferenceClickListener(new ExitClick());
        scorePreference.setOnPreferenceClickListener(new ScoreClick());
        // Below API 29 the ten-band toggle is removed from the "general_title" category. The field
        // still points to the removed preference, so later setChecked calls on it do not touch the
        // screen.
        if (Build.VERSION.SDK_INT < 29) {
            PreferenceCategory preferenceCategory = (PreferenceCategory) findPreference("general_title");
            preferenceCategory.removePreference(tenEqPreference);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // receiver is set by its field initializer, so in practice this depends on whether an
        // activity is still attached.
        if (getActivity() != null && receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("onResume");
        if (getActivity() == null) return;
        boolean desktopLyricsEnable = AppPreferences.isDesktopLyricsShown(getActivity());
        boolean lockScreenEnable = AppPreferences.isLockScreenEnabled(getActivity());
        // Without overlay permission both boxes show unchecked whatever is stored, for example
        // after the permission is revoked in system settings while this screen is in the
        // background.
        if (PermissionHelper.getInstance().canDrawOverlays(getActivity())) {
            desktopLyricsPreference.setChecked(desktopLyricsEnable);
            lockScreenPreference.setChecked(lockScreenEnable);
        } else {
            desktopLyricsPreference.setChecked(false);
            lockScreenPreference.setChecked(false);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // Handles only the keys listed below, and all others are ignored. Each case reads a
        // boolean from the default preferences and writes it into the PrefsUtil store. The
        // fallback is false for cut songs, auto play and vibration, and true for the remaining
        // keys.
        if (getActivity() == null) return;
        boolean b;
        Logger.debug(TAG, "nsc =" + s + " sharedPreferences=");
        switch (s) {
            case "key_cut_songs":
                b = sharedPreferences.getBoolean(s, false);
                PrefsUtil.putPreference(getActivity(), "key_cut_songs", b);
                // Tells listeners the cut-song setting changed so they can reload it from the
                // PrefsUtil store.
                getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getCutSongAction()));
                break;
            case "key_auto_to_play":
                b = sharedPreferences.getBoolean(s, false);
                PrefsUtil.putPreference(getActivity(), "key_auto_to_play", b);
                break;
            case "key_allow_vibration":
                b = sharedPreferences.getBoolean(s, false);
                PrefsUtil.putPreference(getActivity(), "key_allow_vibration", b);
                // Sends a vibration-state update action so receivers pick up the new value.
                getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getEqUpdateVibrationStateAction()));
                break;
            case "key_insert_play":
                b = sharedPreferences.getBoolean(s, true);
                PrefsUtil.putPreference(getActivity(), "key_insert_play", b);
                break;
            case "key_one_click":
                Logger.verbose("线控单击");
                b = sharedPreferences.getBoolean(s, true);
                PrefsUtil.putPreference(getActivity(), "key_one_click", b);
                break;
            case "key_double_click":
                Logger.verbose("线控双击");
                b = sharedPreferences.getBoolean(s, true);
                PrefsUtil.putPreference(getActivity(), "key_double_click", b);
                break;
            case "key_third_click":
                Logger.verbose("线控三击");
                b = sharedPreferences.getBoolean(s, true);
                PrefsUtil.putPreference(getActivity(), "key_third_click", b);
                break;
            case "key_pullout_pause":
                b = sharedPreferences.getBoolean(s, true);
                PrefsUtil.putPreference(getActivity(), "key_pullout_pause", b);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() != null) {
            ListView listView = getView().findViewById(android.R.id.list);
            if (listView != null) {
                // Divider color comes from a color resource, and the divider height is one pixel.
                Drawable divider = new ColorDrawable(ContextCompat.getColor(listView.getContext(), ResColor.dividerColor));
                listView.setDivider(divider);
                listView.setDividerHeight(1);
            }
        }
    }

    class CheckUpdateClick implements Preference.OnPreferenceClickListener {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Click handlers in this class return false, so the framework's default click handling
            // is not blocked.
            if (getActivity() == null) return false;
            RateHelper.checkUpdate(getActivity());
            return false;
        }
    }

    class FeedbackClick implements Preference.OnPreferenceClickListener {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            if (getActivity() == null) return false;
            // Passes the current default night mode so the feedback screen can match the theme.
            FeedbackActivity.start(getActivity(), AppCompatDelegate.getDefaultNightMode());
            return false;
        }
    }

    class PrivacyClick implements Preference.OnPreferenceClickListener {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            if (getActivity() == null) return false;
            // Any exception from building the privacy URL or opening the screen is printed and
            // otherwise ignored.
            try {
                PrivacyActivity.start(getActivity(), PrivacyUtils.getPrivacyPolicyUrl(getActivity()));
                getActivity().overridePendingTransition(AnimResources.enter, AnimResources.exit);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    class SensitivityClick implements Preference.OnPreferenceClickListener {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Also skips activities already destroyed, since a dialog cannot be shown on them.
            if ((getActivity() == null) || getActivity().isDestroyed()) return false;
            // Sensitivity only matters when cut songs is on. Otherwise a toast is shown instead of
            // the dialog.
            boolean b = (boolean) PrefsUtil.getPreference(getActivity(), "key_cut_songs", false);
            if (b) {
                try {
                    SensitivityDialog dialog = new SensitivityDialog(getActivity());
                    dialog.setListener(new SensitivityDialog.OnSensitivityChangedListener() {
                        @Override
                        public void onSensitivityChanged(float sensitivity) {
                            sensitivityPreference.setSummary(sensitivity + " ");
                            PrefsUtil.putPreference(getActivity(), "key_sensitivity_adjustment", sensitivity);
                            getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getSensitivityAdjustAction()));
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } catch (Exception exception) {
                }
            } else {
                Toast.makeText(getActivity(), getActivity().getString(StringIds.cutSongsDisabledTip), Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    }

    class SongFilterClick implements Preference.OnPreferenceClickListener {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            if (getActivity() == null) return false;
            ArtworkManager.startSongFilter(getActivity());
            getActivity().overridePendingTransition(AnimResources.enter, AnimResources.exit);
            return false;
        }
    }

    class DesktopLyricsChangeListener implements Preference.OnPreferenceChangeListener {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            // newValue is the state the user asked for. For a CheckBoxPreference it is a Boolean.
            boolean show = (boolean) newValue;
            if (getActivity() == null) return false;
            // With overlay permission, turning on only broadcasts the create-window action, and
            // only turning off writes the stored flag here. Without permission, the permission
            // screen opens with type 101.
            if (PermissionHelper.getInstance().canDrawOverlays(getActivity())) {
                if (show) {
                    getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(),
                            ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getCreateLyricsWindowAction()));
                } else {
                    AppPreferences.setDesktopLyricsShown(getActivity(), false);
                    getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(),
                            ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getRemoveLyricsWindowAction()));
                }
            } else {
                Intent intent = IntentUtils.createIntent(getActivity(), SuspensionPermissionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("permissionType", 101);
                startActivity(intent);
            }
            // The box shows the requested state even when permission was missing. onResume sets it
            // back to false if permission still has not been granted. Returning false means the
            // framework does not apply the change itself.
            desktopLyricsPreference.setChecked(show);
            return false;
        }
    }

    class LockScreenChangeListener implements Preference.OnPreferenceChangeListener {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            boolean show = (boolean) newValue;
            if (getActivity() == null) return false;
            if (PermissionHelper.getInstance().canDrawOverlays(getActivity())) {
                // With permission, the requested state is stored directly. Without it, the
                // permission screen opens with type 105.
                AppPreferences.setLockScreenEnabled(getActivity(), show);
            } else {
                Intent intent = IntentUtils.createIntent(getActivity(), SuspensionPermissionActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("permissionType", 105);
                startActivity(intent);

            }
            // Like the lyrics box, it shows the requested state at once, and onResume corrects it
            // if overlay permission is still absent.
            lockScreenPreference.setChecked(show);
            return false;
        }
    }

    class TenEqChangeListener implements Preference.OnPreferenceChangeListener {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            boolean is = (boolean) newValue;
            // Logs the old enabled flag before it is replaced.
            Logger.info("EffectConfig.getInstance().isEqEnable=" + EffectConfig.getInstance().enabled);
            EffectConfig.getInstance().setEffectEnabled(getActivity(), is);
            // Applies the new state to both the effect config and the effect event source.
            EffectEvents.setEnabled(is);
            // The checkbox is not set here. The receiver sets it from EffectConfig's enabled flag
            // when the enable action arrives.
            return false;
        }
    }

    class FadeChangeListener implements Preference.OnPreferenceChangeListener {
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            boolean is = (boolean) newValue;
            if (getActivity() == null) return false;
            // Writes the PrefsUtil store and the checkbox, the same places syncStates reads and
            // writes on start.
            PrefsUtil.putPreference(getActivity(), "key_fade_in_and_fade_out", is);
            fadePreference.setChecked(is);
            return false;
        }
    }

    class ExitClick implements Preference.OnPreferenceClickListener {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Attached to the viewPager effect preference. If the user confirms in the dialog, the
            // hosting activity is closed.
            PlaybackEffectDialog dialog = new PlaybackEffectDialog(getActivity());
            dialog.setListener(new PlaybackEffectDialog.OnEffectConfirmedListener() {
                @Override
                public void onEffectConfirmed() {
                    getActivity().finish();
                }
            });
            dialog.show();
            return false;
        }
    }

    class ScoreClick implements Preference.OnPreferenceClickListener {
        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Opens the rating flow only while attached.
            if (getActivity() != null) {
                RateHelper.rate(getActivity());
            }
            return false;
        }
    }

    /**
     * Handles the two actions registered in syncStates. It refreshes the ten-band box from
     * EffectConfig or the lyrics box from the stored lyrics flag.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            // Actions are compared with TextUtils.equals, so a null action matches neither branch.
            if (TextUtils.equals(EqualizerBroadcaster.getEnableAction(context), intent.getAction())) {
                boolean isOpenTenEq = EffectConfig.getInstance().enabled;
                Logger.debug("isOpenTenEq=" + isOpenTenEq);
                // The ten-band box is updated even below API 29, where it has been removed from
                // the screen.
                if (tenEqPreference != null) {
                    tenEqPreference.setChecked(isOpenTenEq);
                }
            } else if (TextUtils.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateSettingsLyricsAction(), intent.getAction())) {
                boolean isShowLyrics = AppPreferences.isDesktopLyricsShown(context);
                Logger.debug("isShowLyrics=" + isShowLyrics);
                desktopLyricsPreference.setChecked(isShowLyrics);
            }
        }
    };

}
