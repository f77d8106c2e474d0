/*
 * Shows a bottom-anchored sheet with three parts: a music-stream volume slider with a mute toggle,
 * an audio-effect switch with a gain slider, and a two-row horizontal grid of actions on the
 * current song. onCreateView binds the views and their listeners before initData fills them from
 * AudioManager, EffectConfig and EffectPrefs, builds the menu and registers a broadcast receiver.
 * The receiver keeps the volume slider in step with outside changes and unchecks the effect box
 * when the play-effect action arrives. Menu taps run through onItemClick, which opens child
 * dialogs or external actions. Most of these dismiss the sheet once they finish.
 */
package app.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.musiceffect.utils.EffectConfig;
import com.fenvaro.musiceffect.utils.EffectPrefs;
import com.fenvaro.musiclib.service.MusicService;
import com.fenvaro.musiclib.tempo.TempoDialogFragment;
import com.fenvaro.musiclib.view.dialog.AddPlaylistFragmentDialog;
import com.fenvaro.musiclib.view.dialog.ArtworkDialog;
import com.fenvaro.musiclib.view.dialog.ConfirmDialog;
import com.fenvaro.musiclib.view.dialog.MusicInfoDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter.MenuAdapter;
import app.artists.MusicListFragment;
import artwork.ArtworkManager;
import callback.OperationCallback;
import app.display.ActionNames;
import app.display.CommonUtils;
import app.display.CountFormatter;
import app.display.CoverResolver;
import app.display.CutActionHelper;
import app.display.DeviceUtils;
import app.display.DrawableUtils;
import app.display.FeatureToggle;
import app.display.IntentUtils;
import app.display.MusicRepository;
import app.display.PlaylistSyncHelper;
import app.display.ThemeUtils;
import equalizer.EffectEvents;
import logging.Logger;
import media.model.Album;
import media.model.Artist2;
import model.Song2;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.DrawableIds;
import app.res.dimens.LayoutIds;
import app.res.dimens.ResColor;
import app.res.dimens.StringIds;
import app.res.dimens.ResourceIdsA;

/**
 * "More" menu dialog of the home screen: volume and effect-gain controls
 * and a grid of actions on the current song.
 */
public class HomeMoreFragmentDialog extends DialogFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, MenuAdapter.MenuItemListener {
   /**
    * Application singleton, assigned in initData. Every menu action reads the current song from
    * it, and initData and SongListLoader also use its loop flag, image helpers and
    * playlistManager.
    */
   private BaseMusicApplication musicConfig;
    private ImageView artworkView;
    private ImageView bottomArtworkView;
    private TextView closeText;
    private ImageView volumeIcon;
    private SeekBar volumeSeekBar;
    private TextView volumeText;
    private ImageView effectIcon;
    private SeekBar gainSeekBar;
    private TextView gainText;
    private AppCompatCheckBox effectCheckBox;
    private RecyclerView menuRecycler;
    private int sourceType;
    /**
     * Set from FeatureToggle only when a current song exists at init; otherwise it stays false and
     * the cut entry is left out of the menu.
     */
    private boolean hasPremium = false;
    private AudioManager audioManager;
    /**
     * Level that the mute toggle restores. initData reads it from the stream and each user drag of
     * the volume slider overwrites it; setProgress calls from the receiver or from onClick leave
     * it unchanged because fromUser is false.
     */
    private int volume;
    private int maxVolume = 0;
    private float maxAlpha = 0.7f;
    private float minAlpha = 0.7f;
    /**
     * Notified only by the delete action, just before the sheet is dismissed; it may be null, so
     * every call site checks it first.
     */
    private DismissCallback dismissCallback;
    /**
     * Created in registerVolumeReceiver and unregistered in onDestroy; it is kept here so the same
     * instance can be unregistered.
     */
    private VolumeReceiver volumeReceiver;
    /**
     * Last gain the user dragged to, sent to EffectEvents; initData declares a local gain that
     * hides this field, so only GainSeekListener writes it.
     */
    private int gain = 0;

    private final String logTag = "HomeMoreFragmentDialog";
    private final String volumeChangedAction = "android.media.VOLUME_CHANGED_ACTION";
    /**
     * Paired by index with menuIcons. Each title resource id also serves as the key that
     * MenuAdapter passes back to onItemClick, so each branch there matches one of these ids.
     */
    private static final int[] menuTitles = {
            StringIds.addToPlaylist,
            StringIds.artist,
            StringIds.changeArtwork,
            StringIds.songInfo,
            StringIds.cut,
            StringIds.tempo,
            StringIds.album,
            StringIds.delete,
            StringIds.openWith
    };
    /**
     * Must keep the same length and order as menuTitles, because initData reads both arrays with
     * the same index i.
     */
    private static final int[] menuIcons = {
            DrawableIds.icAddToPlaylist,
            DrawableIds.icArtist,
            DrawableIds.icChangeArtwork,
            DrawableIds.icSongInfo,
            DrawableIds.icCut,
            DrawableIds.icTempo,
            DrawableIds.icAlbum,
            DrawableIds.icDelete,
            DrawableIds.icOpenWith
    };

    public HomeMoreFragmentDialog() {
        // Placeholder level only; initData replaces it with the real music-stream volume before
        // the slider is shown.
        volume = 5;
    }

    /**
     * Implemented by the host to carry out the delete action; this dialog only signals it and
     * performs no deletion itself.
     */
    public interface DismissCallback {
        void onDismiss();
    }

    /**
     * Looks up the current song's artist or album by id and opens its song list; any other type
     * string does nothing, and nothing happens when there is no current song.
     */
    private void openLibraryDetail(String type) {
        Song2 song = null;
        if (musicConfig != null) {
            song = musicConfig.getCurrentSong();
        }
        if (song != null) {
            if ("artist".equals(type)) {
                Artist2 artist = MusicRepository.getArtist(getActivity(), song.getArtistId());
                // Assumes MusicRepository returns an object even for an unknown id; an empty name
                // means no artist, so a toast is shown instead of an empty list.
                if (TextUtils.isEmpty(artist.getName())) {
                    Toast.makeText(getActivity(), getActivity().getString(StringIds.noArtist), Toast.LENGTH_SHORT).show();
                } else {
                    openArtistDetail(artist);
                }
            } else if ("album".equals(type)) {
                Album album = MusicRepository.getAlbum(getActivity(), song.getAlbumId());
                if (TextUtils.isEmpty(album.getName())) {
                    Toast.makeText(getActivity(), getActivity().getString(StringIds.noAlbum), Toast.LENGTH_SHORT).show();
                } else {
                    openAlbumDetail(album);
                }
            }
        }
    }
    /**
     * Shows the album's songs in a MusicListFragment through the child fragment manager, so that
     * list lives inside this dialog. The bundle keys select album mode and pass the album id and
     * name.
     */
    private void openAlbumDetail(Album album) {
        MusicListFragment musicListFragment = new MusicListFragment();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        Bundle args = new Bundle();
        args.putString("musicType", "album_music");
        args.putLong("libraryPlayId", album.getAlbumId());
        args.putString("libraryName", album.getName());
        args.putBoolean("isShowPlayBottom", false);
        args.putBoolean("isPaddingBottom", true);
        args.putBoolean("isShowMarquee", true);
        musicListFragment.setArguments(args);
        musicListFragment.show(ft, "DetailFragmentDialog");
        musicListFragment.setPlaylistListener(new MusicListFragment.PlaylistListener() {
            @Override
            public void onPlaylistReleased() {
                // This guard appears before every dismissal in the class: the sheet is dismissed
                // only while the hosting activity is neither finishing nor destroyed.
                if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                    dismissDialog();
                }
            }

            @Override
            public void onPlaylistUpdated() {

            }
        });
    }
    /**
     * Does the same as openAlbumDetail but passes artist_music as the type and the artist id and
     * name. When the list reports its playlist released, this sheet closes too.
     */
    private void openArtistDetail(Artist2 artist) {
        Logger.debug("goToArtistDetail_" + "artist.getArtistId()=" + artist.getArtistId());
        MusicListFragment musicListFragment = new MusicListFragment();
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        Bundle args = new Bundle();
        args.putString("musicType", "artist_music");
        args.putLong("libraryPlayId", artist.getArtistId());
        args.putString("libraryName", artist.getName());
        args.putBoolean("isShowPlayBottom", false);
        args.putBoolean("isPaddingBottom", true);
        args.putBoolean("isShowMarquee", true);
        musicListFragment.setArguments(args);
        musicListFragment.show(ft, "DetailFragmentDialog");
        musicListFragment.setPlaylistListener(new MusicListFragment.PlaylistListener() {
            @Override
            public void onPlaylistReleased() {
                if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                    dismissDialog();
                }
            }

            @Override
            public void onPlaylistUpdated() {

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root;
        // attachToRoot is false because the DialogFragment puts the returned view into its own
        // dialog window.
        root = inflater.inflate(LayoutIds.dialogHomeMore, container, false);
        // Views must be bound before initData, which writes straight into the seek bars, text
        // views and recycler found here.
        bindViews(root);
        initData();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is ignored, for example the IllegalArgumentException
        // Android throws for a receiver that is not registered.
        if (volumeReceiver != null && getActivity() != null) {
            try {
                getActivity().unregisterReceiver(volumeReceiver);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fills the controls from the current system and effect state, builds the menu list, picks the
     * artwork look and then starts listening for volume and effect broadcasts.
     */
    private void initData() {
        musicConfig = BaseMusicApplication.getInstance();
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        Song2 song = null;
        if (musicConfig != null) {
            song = musicConfig.getCurrentSong();
            sourceType = musicConfig.currentIndex;
        }
        // The slider range follows the device: with a maximum of 15, progress runs from 0 to 15
        // and matches stream levels one to one.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(volume);
        if (volumeText != null) {
            volumeText.setText(CountFormatter.formatNumber(volume));
        }
        // A stream level of 0 at open shows the muted icon and the grey slider colors.
        updateVolumeSeekBar(volume == 0);

        boolean effectEnabled = false;
        if (getContext() != null) {
            // setChecked below runs onCheckedChanged when the value differs from the box's current
            // state, because the listener is already attached in bindViews. That re-sends the same
            // state to EffectEvents and EffectConfig.
            effectEnabled = EffectConfig.getInstance().enabled;
        }
        if (effectCheckBox != null) {
            effectCheckBox.setChecked(effectEnabled);
        }

        // This local value hides the gain field; the stored loudness level only seeds the slider.
        int gain = EffectPrefs.getLoudnessLevel(getContext());
        if (gainSeekBar != null) {
            // Gain is shown on a fixed 0 to 100 scale no matter what the stored level holds;
            // setProgress clamps anything outside that range.
            gainSeekBar.setMax(100);
            gainSeekBar.setProgress(gain);
            updateGainSeekBarColor(effectEnabled);
            if (gainText != null) {
                gainText.setText(CountFormatter.formatNumber(gain));
            }
        }

        if (effectIcon != null) {
            effectIcon.setImageResource(effectEnabled ? DrawableIds.icEffectOn : DrawableIds.icEffectOff);
        }

        if (song != null) {
            hasPremium = FeatureToggle.isEnabled();
        }


        // Entries copy title and icon ids side by side. Without the feature, the cut entry at
        // index 4 is skipped, leaving 8 of the 9 entries.
        List<Map<String, Integer>> menuItems = new ArrayList<>();
        for (int i = 0; i < menuTitles.length; i++) {
            // The cut entry is only listed when the feature is enabled
            if (menuTitles[i] == StringIds.cut && !hasPremium) {
                continue;
            }
            int title = menuTitles[i];
            int data = StringIds.tempo;
            Map<String, Integer> data_list = new HashMap<String, Integer>();
            data_list.put("title", menuTitles[i]);
            data_list.put("icon", menuIcons[i]);
            menuItems.add(data_list);
        }
        // Two horizontal rows fill column by column: 8 entries give 4 full columns, and 9 entries
        // give 5 columns with one cell empty in the last.
        menuRecycler.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.HORIZONTAL, false));
        menuRecycler.setHasFixedSize(true);
        MenuAdapter menuAdapter = new MenuAdapter(menuItems, this, getContext());
        menuRecycler.setAdapter(menuAdapter);
        
        // With loopEnabled the top image is loaded from the application's helper and the bottom
        // image gets its alpha; otherwise the top view only gets the dialog background color.
        if (musicConfig.loopEnabled) {
            musicConfig.loadImage(getContext(), artworkView);
            musicConfig.setImagesAlpha(bottomArtworkView);
        } else {
            artworkView.setBackgroundColor(getActivity().getResources().getColor(ResColor.dialogBackground));
        }

        // Registration comes last, so no broadcast can touch the views before they are fully set
        // up.
        registerVolumeReceiver();
    }

    /**
     * One receiver handles both actions: system volume changes and the app's play-effect update
     * action, whose name ActionNames resolves for this context.
     */
    private void registerVolumeReceiver() {
        if (getActivity() == null) return;
        volumeReceiver = new VolumeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(volumeChangedAction);
        intentFilter.addAction(ActionNames.getOrCreate(getActivity()).getUpdatePlayEffectAction());
        getActivity().registerReceiver(volumeReceiver, intentFilter);
    }

    /**
     * Finds every view and attaches the listeners: seek listeners for both sliders, this fragment
     * for the checkbox, and click handling for close, volume icon and effect icon. It also tints
     * the checkbox.
     */
    private void bindViews(View root) {
        artworkView = root.findViewById(ResourceIdsA.ivArtwork);
        bottomArtworkView = root.findViewById(ResourceIdsA.ivArtworkBottom);
        closeText = root.findViewById(ResourceIdsA.tvClose);
        volumeIcon = root.findViewById(ResourceIdsA.ivVolume);
        volumeSeekBar = root.findViewById(ResourceIdsA.sbVolume);
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener());

        effectIcon = root.findViewById(ResourceIdsA.ivEffect);
        gainSeekBar = root.findViewById(ResourceIdsA.sbGain);
        gainSeekBar.setOnSeekBarChangeListener(new GainSeekListener());
        volumeText = root.findViewById(ResourceIdsA.tvVolume);
        gainText = root.findViewById(ResourceIdsA.tvGain);
        effectCheckBox = root.findViewById(ResourceIdsA.cbEffect);
        effectCheckBox.setOnCheckedChangeListener(this);

        // The first matching state wins: the unchecked entry picks the inactive color, and the
        // checked entry picks the color value returned by getLyricOffset.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };
        int[] colors = new int[]{
                getResources().getColor(ResColor.inactive),
                BaseMusicApplication.getInstance().getLyricOffset()
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        androidx.core.widget.CompoundButtonCompat.setButtonTintList(effectCheckBox, colorStateList);

        closeText.setOnClickListener(this);
        volumeIcon.setOnClickListener(this);
        effectIcon.setOnClickListener(this);
        menuRecycler = root.findViewById(ResourceIdsA.rvMenu);
    }

    /**
     * Tints the gain seek bar for the effect state and enables it only while the effect is on.
     *
     * @param enable Whether to enable
     */
    private void updateGainSeekBarColor(boolean enable) {
        // On phones a disabled slider gets a white thumb; on tablets the thumb keeps the
        // getLyricOffset color in both states.
        if(gainSeekBar != null){
            if (!DeviceUtils.isTablet(BaseMusicApplication.getInstance())) {
                gainSeekBar.getThumb().setColorFilter(enable ? BaseMusicApplication.getInstance().getLyricOffset() : getResources().getColor(android.R.color.white), PorterDuff.Mode.SRC_ATOP);
            } else {
                gainSeekBar.getThumb().setColorFilter(BaseMusicApplication.getInstance().getLyricOffset(), PorterDuff.Mode.SRC_ATOP);
            }
            // The cast requires the progress drawable to be a LayerDrawable with at least two
            // layers; layer 1 gets the fill color and layer 0 the track color.
            LayerDrawable layerDrawable = (LayerDrawable) gainSeekBar.getProgressDrawable();
            layerDrawable.getDrawable(1).setColorFilter(enable ? BaseMusicApplication.getInstance().getLyricOffset() : getResources().getColor(ResColor.inactive), PorterDuff.Mode.SRC);
            Drawable drawable = layerDrawable.getDrawable(0);
            int primaryColor = BaseMusicApplication.getInstance().getLyricOffset();
            int r = Color.red(primaryColor);
            int g = Color.green(primaryColor);
            int b = Color.blue(primaryColor);
            // When enabled, the track is the same color at alpha (int)(255 * 0.31f) = 79 out of
            // 255, so it reads as a faint version of the fill.
            drawable.setColorFilter(enable ? Color.argb((int) (255 * 0.31f), r, g, b) : ContextCompat.getColor(BaseMusicApplication.getInstance(), ResColor.inactiveTrack), PorterDuff.Mode.SRC);
            gainSeekBar.invalidate();

            // Disabling the slider here is what stops gain edits while the effect is off, since
            // the gain listener itself does not check the effect state.
            gainSeekBar.setEnabled(enable);
        }
    }

    /**
     * Set the system volume of a stream; a missing permission is only logged.
     */
    private void setStreamVolume(int streamType, int index, int flags) {
        // AudioManager can throw SecurityException when a volume change is not allowed; the trace
        // is printed and the stream keeps its old level. Nothing is done before initData has set
        // audioManager.
        try {
            if(audioManager != null){
                audioManager.setStreamVolume(streamType, index, flags);
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }


    /**
     * Dynamically modify the volume icon and the volume adjustment progress color
     *
     * @param mute mute state
     */
    private void updateVolumeSeekBar(boolean mute) {
        // Swaps the volume icon and recolors thumb, fill and track. It does not move the slider or
        // change the stream; callers do that themselves.
        if (mute) {
            volumeIcon.setImageResource(DrawableIds.icVolumeOff);
            if (!DeviceUtils.isTablet(BaseMusicApplication.getInstance())) {
                volumeSeekBar.setThumb(DrawableUtils.tint(BaseMusicApplication.getInstance(), DrawableIds.volumeThumb, ContextCompat.getColor(BaseMusicApplication.getInstance(), android.R.color.white)));
            } else {
                volumeSeekBar.setThumb(DrawableUtils.tint(BaseMusicApplication.getInstance(), DrawableIds.volumeThumb, BaseMusicApplication.getInstance().getLyricOffset()));
            }
            LayerDrawable layerDrawable = (LayerDrawable) volumeSeekBar.getProgressDrawable();
            // Muted look: both layers take the grey inactive colors, whatever the current
            // progress.
            layerDrawable.getDrawable(1).setColorFilter(getResources().getColor(ResColor.inactive), PorterDuff.Mode.SRC);
            layerDrawable.getDrawable(0).setColorFilter(ContextCompat.getColor(BaseMusicApplication.getInstance(), ResColor.inactiveTrack), PorterDuff.Mode.SRC);
            volumeSeekBar.invalidate();
        } else {
            volumeIcon.setImageResource(DrawableIds.icVolumeOn);
            volumeSeekBar.setThumb(DrawableUtils.tint(BaseMusicApplication.getInstance(), DrawableIds.volumeThumb, BaseMusicApplication.getInstance().getLyricOffset()));
            LayerDrawable layerDrawable = (LayerDrawable) volumeSeekBar.getProgressDrawable();
            layerDrawable.getDrawable(1).setColorFilter(BaseMusicApplication.getInstance().getLyricOffset(), PorterDuff.Mode.SRC);
            Drawable drawable = layerDrawable.getDrawable(0);

            int primaryColor = BaseMusicApplication.getInstance().getLyricOffset();
            int r = Color.red(primaryColor);
            int g = Color.green(primaryColor);
            int b = Color.blue(primaryColor);
            // Same faint track as the gain slider: the getLyricOffset color at alpha 79 out of
            // 255.
            drawable.setColorFilter(Color.argb((int) (255 * 0.31f), r, g, b), PorterDuff.Mode.SRC);
            volumeSeekBar.invalidate();
        }
    }

    /**
     * Shows every progress change as text, but sends gain to EffectEvents only for user drags and
     * saves it only when a touch ends.
     */
    private class GainSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (gainText != null) {
                gainText.setText(CountFormatter.formatNumber(progress));
            }
            // Programmatic setProgress calls, such as the one in initData, only update the label
            // and never re-send gain.
            if (fromUser) {
                gain = seekBar.getProgress();
                Logger.info("mGain=" + gain);
                EffectEvents.setGain(gain);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Store the gain progress
            if (getContext() != null) {
                // The loudness level is written once per drag, when the finger lifts, rather than
                // on every step.
                EffectPrefs.setLoudnessLevel(getContext(), seekBar.getProgress());
            }
        }
    }

    /**
     * Turns user drags into music-stream volume changes and keeps the icon and colors in line with
     * muted or unmuted.
     */
    private class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (volumeText != null) {
                volumeText.setText(CountFormatter.formatNumber(progress));
            }
            // Changes made by the receiver and by onClick arrive with fromUser false, so the
            // stream is not set again. This keeps the slider and the broadcast from driving each
            // other.
            if (fromUser) {
                volume = seekBar.getProgress();
                updateVolumeSeekBar(volume == 0);
                // Flags of 0 leave out AudioManager.FLAG_SHOW_UI, so the system volume panel does
                // not appear over the sheet.
                setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }


    /**
     * Follows system volume changes and unchecks the effect switch when the effect is turned off elsewhere
     */
    private class VolumeReceiver extends BroadcastReceiver {

        public VolumeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The music-stream level is read again instead of from the intent, so the slider shows
            // that stream even when another stream's change sent the broadcast.
            if (volumeChangedAction.equals(action)) {
                int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // At level 0 the muted look is set before the progress; the progress change then
                // only updates the label.
                if (streamVolume == 0) {
                    updateVolumeSeekBar(true);
                    volumeSeekBar.setProgress(0);
                } else {
                    updateVolumeSeekBar(false);
                    volumeSeekBar.setProgress(streamVolume);
                }
            } else if (ActionNames.getOrCreate(context).getUpdatePlayEffectAction().equals(action)) {
                if (effectCheckBox != null) {
                    effectCheckBox.setChecked(false);
                }
            }
        }

    }

    /**
     * Handles menu taps by title id, using the current song as it is at tap time. Each branch
     * either opens a follow-up dialog or runs an action, and most of them dismiss the sheet
     * afterwards.
     */
    @Override
    public void onItemClick(int key) {
        Song2 song = null;
        if (musicConfig != null) {
            song = musicConfig.getCurrentSong();
        }
        // Without a song or a host activity, no branch runs; a toast is shown only when an
        // activity exists to show it.
        if (song == null || getActivity() == null) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(StringIds.songUnavailable), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (StringIds.addToPlaylist == key) {
            // For source type 7 this action is refused with the toast from PlaylistSyncHelper; the
            // same check guards change artwork, cut, delete, artist and album.
            if (song.getSourceType() == 7) {
                PlaylistSyncHelper.showToast(getActivity());
                return;
            }
            List<Song2> songList = new ArrayList<>();
            songList.add(song);
            AddPlaylistFragmentDialog addPlaylistDialog = new AddPlaylistFragmentDialog();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            addPlaylistDialog.setMusicList(songList);
            // Only cancel closes this sheet; onAdded just logs the count it receives, and the
            // sheet stays open.
            addPlaylistDialog.setCallback(new AddPlaylistFragmentDialog.Callback() {
                @Override
                public void cancel() {
                    if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                        dismissDialog();
                    }
                }

                @Override
                public void onAdded(int nsc) {
                    Logger.debug(logTag, "nsc ==" + nsc);
                }
            });
            // Shown through the child fragment manager, so it belongs to this dialog and is
            // removed along with it.
            addPlaylistDialog.show(ft, "AddPlaylistFragmentDialog");
        } else if (StringIds.changeArtwork == key) {
            if (song.getSourceType() == 7) {
                PlaylistSyncHelper.showToast(getActivity());
                return;
            }
            if(getActivity() != null) {
                // ArtworkActionListener receives the picked option; each path there dismisses the
                // sheet only after its own work.
                ArtworkDialog artworkDialog = new ArtworkDialog(getActivity());
                artworkDialog.setListener(new ArtworkActionListener());
                artworkDialog.show();
            }
        } else if (StringIds.songInfo == key) {
            if (getActivity() != null) {
                MusicInfoDialog musicInfoDialog = new MusicInfoDialog(getActivity(),song);
                musicInfoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                musicInfoDialog.show();
                // The callback is attached after show(); the sheet closes only when the info
                // dialog reports onFinished.
                musicInfoDialog.setActionCallback(new MusicInfoDialog.ActionCallback() {
                    @Override
                    public void onFinished() {
                        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                            dismissDialog();
                        }
                    }
                });
            }
        } else if (StringIds.cut == key) {
            if (song.getSourceType() == 7) {
                PlaylistSyncHelper.showToast(getActivity());
                return;
            }
            // The sheet is dismissed right after the cut action starts, without waiting for a
            // result.
            CutActionHelper.startCutAction(getActivity(), song);
            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                dismissDialog();
            }
        } else if (StringIds.tempo == key) {
            // The tempo dialog goes through the parent fragment manager so it survives the
            // dismissal just below; a child of this dialog would be removed with it.
            TempoDialogFragment.newInstance(BaseMusicApplication.getInstance().getPrimaryColor(), new TempoDialogFragment.OnTempoChangeListener() {
                @Override
                public void onSpeedChanged(float speed) {
                    // Speed and pitch are forwarded only while a MusicService instance exists;
                    // otherwise the change is dropped.
                    if (MusicService.getInstance() != null)
                        MusicService.getInstance().onPlaybackSpeed(speed);
                }

                @Override
                public void onPitchChanged(float pitch) {
                    if (MusicService.getInstance() != null)
                        MusicService.getInstance().onPlaybackPitch(pitch);
                }
            }).show(getParentFragmentManager(), "TempoDialogFragment");
            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                dismissDialog();
            }
        } else if (StringIds.delete == key) {
            if (song.getSourceType() == 7) {
                PlaylistSyncHelper.showToast(getActivity());
                return;
            }
            if (getActivity() == null) return;
            // On API 30 (Android R) and above, no confirmation is shown here: the callback is told
            // at once and the sheet closes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
                if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                    dismissDialog();
                }
            } else {
                // Below API 30 the user confirms first; cancel closes both dialogs but does not
                // notify dismissCallback.
                ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(),
                        getString(StringIds.deleteTitle),
                        getString(StringIds.deleteMessage));
                confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The callback runs before the dismissal guard, so it fires even when the
                        // activity is finishing.
                        if (dismissCallback != null) {
                            dismissCallback.onDismiss();
                        }
                        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }
                            dismissDialog();
                        }
                    }

                    @Override
                    public void cancel() {
                        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                            if (confirmDialog != null) {
                                confirmDialog.dismiss();
                            }
                            dismissDialog();
                        }
                    }
                });
                confirmDialog.show();
            }
        } else if (StringIds.artist == key) {
            if (song.getSourceType() == 7) {
                PlaylistSyncHelper.showToast(getActivity());
                return;
            }
            openLibraryDetail("artist");
        } else if (StringIds.album == key) {
            if (song.getSourceType() == 7) {
                PlaylistSyncHelper.showToast(getActivity());
                return;
            }
            openLibraryDetail("album");
        } else if (key == StringIds.openWith) {
            if (getActivity() != null) {
                // Source type 7 songs are handed to the video chooser and all others to the audio
                // chooser, both by file path.
                if (song.getSourceType() == 7) {
                    CommonUtils.openVideoWith(getActivity(), song.getPath());
                } else {
                    CommonUtils.openAudioWith(getActivity(), song.getPath());
                }
            } else {
                Toast.makeText(getActivity(), getString(StringIds.songUnavailable), Toast.LENGTH_SHORT).show();
            }
            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                dismissDialog();
            }
        }
    }

    /**
     * The artwork flow started with this fragment returns here. The result always goes to
     * ArtworkManager first, and the song list is reloaded only for the result and request code
     * pair checked below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info("onActivityResult");
        if (getContext() != null) {
            ArtworkManager.onActivityResult(getContext(), requestCode, resultCode, data);
        }
        if (resultCode == 101) {
            if (requestCode == 104) {
                Song2 curPlaySong = null;
                if (musicConfig != null) {
                    curPlaySong = musicConfig.getCurrentSong();
                }
                if (curPlaySong != null && musicConfig != null) {
                    // The reload runs on the shared thread pool, so it does not queue behind other
                    // AsyncTasks on the default serial executor.
                    new SongListLoader(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    }

    /**
     * Album Artwork Interaction Management
     */
    class ArtworkActionListener implements ArtworkDialog.ArtworkListener {

        /**
         * Starts artwork replacement for the current song with no title. On success it tells list
         * screens to refresh and closes the sheet; on failure the sheet stays open.
         */
        @Override
        public void onUpdateArtwork() {
            Song2 song = null;
            if (musicConfig != null) {
                song = musicConfig.getCurrentSong();
            }
            if (song == null) {
                return;
            }
            // Passing this fragment lets ArtworkManager start its picker from here, so the result
            // comes back through onActivityResult.
            ArtworkManager.changeArtwork(HomeMoreFragmentDialog.this,
                    song.getId(), 0, null, new OperationCallback() {
                        @Override
                        public void onResult(boolean success, long songId, String path, int operationType, int resultCode) {
                            Logger.info("changeArtworkToRefreshList");
                            if (success && getActivity() != null) {
                                getActivity().sendBroadcast(IntentUtils.
                                        createActionIntent(getActivity(),
                                                ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
                                if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                                    dismissDialog();
                                }
                            }
                        }
                    });
        }

        @Override
        public void onUpdateArtworkWithName() {
            if (getActivity() == null) return;
            Song2 song = null;
            if (musicConfig != null) {
                song = musicConfig.getCurrentSong();
            }
            if (song == null) {
                Toast.makeText(getActivity(), getActivity().getString(StringIds.songUnavailable), Toast.LENGTH_SHORT).show();
                return;
            }
            // Same flow as onUpdateArtwork but passes the song title; with no current song it
            // shows a toast instead of doing nothing silently.
            ArtworkManager.changeArtwork(HomeMoreFragmentDialog.this, song.getId(), 0, song.getTitle(), new OperationCallback() {
                @Override
                public void onResult(boolean success, long songId, String path, int operationType, int resultCode) {
                    Logger.info("changeArtworkToRefreshList");
                    if (success && getActivity() != null) {
                        getActivity().sendBroadcast(IntentUtils.
                                createActionIntent(getActivity(),
                                        ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
                        if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                            dismissDialog();
                        }
                    }
                }
            });
        }

        @Override
        public void onResolveCover() {
            if (getActivity() == null) return;
            Song2 song = null;
            if (musicConfig != null) {
                song = musicConfig.getCurrentSong();
            }
            CoverResolver.Companion.resolveCover(
                    getContext(),
                    song
            );

            getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateListViewAction()));
            getActivity().sendBroadcast(IntentUtils.createActionIntent(getActivity(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateCoverAction()));
            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                dismissDialog();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireDialog throws if no dialog exists, so window setup belongs in onStart, after the
        // dialog has been created.
        Window window = requireDialog().getWindow();
        // A transparent window background means only the layout's own background shows around the
        // content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getAttributes().windowAnimations = ThemeUtils.getDialogAnimation();
        //Remove the dialog boxes on both sides
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        // Bottom gravity, full width and wrap-content height make the dialog sit as a full-width
        // sheet at the bottom of the screen.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Runs for user taps and for every programmatic setChecked that changes the value: it recolors
     * the gain slider, swaps the effect icon and stores the new state in EffectEvents and
     * EffectConfig.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateGainSeekBarColor(isChecked);
        if (effectIcon != null) {
            effectIcon.setImageResource(isChecked ? DrawableIds.icEffectOn : DrawableIds.icEffectOff);
        }
        EffectEvents.setEnabled(isChecked);
        EffectConfig.getInstance().setEffectEnabled(getActivity(), isChecked);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIdsA.ivVolume) {
            // The system level, not the slider, decides the direction. At level 0 the stream is
            // restored to volume; otherwise it is set to 0 while volume keeps its value.
            if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
                updateVolumeSeekBar(false);
                setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                volumeSeekBar.setProgress(volume);
            } else {
                updateVolumeSeekBar(true);
                setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                volumeSeekBar.setProgress(0);
            }
        } else if (id == ResourceIdsA.ivEffect) {
            // performClick toggles the box, which already runs onCheckedChanged; the lines after
            // it apply the same state again from the new checked value.
            effectCheckBox.performClick();
            boolean isChecked = effectCheckBox.isChecked();
            updateGainSeekBarColor(isChecked);
            if (effectIcon != null) {
                effectIcon.setImageResource(isChecked ? DrawableIds.icEffectOn : DrawableIds.icEffectOff);
            }
            EffectEvents.setEnabled(isChecked);
            EffectConfig.getInstance().setEffectEnabled(getActivity(), isChecked);
        } else if (id == ResourceIdsA.tvClose) {
            if (getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                dismissDialog();
            }
        }
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * All closing paths in this class go through here, so one place controls how the sheet is
     * dismissed.
     */
    private void dismissDialog() {
        dismiss();
    }

    /**
     * Reloads the full song list off the main thread and hands it to playlistManager on the main
     * thread through onPostExecute.
     */
    private static class SongListLoader extends AsyncTask<String, String, List<Song2>> {

        /**
         * A weak reference keeps the running task from holding on to the dialog; once it has been
         * collected, both steps do nothing.
         */
        private final WeakReference<HomeMoreFragmentDialog> activityRef;

        public SongListLoader(HomeMoreFragmentDialog context) {
            activityRef = new WeakReference<>(context);
        }

        @Override
        protected List<Song2> doInBackground(String... params) {
            List<Song2> songList = null;
            HomeMoreFragmentDialog activity = activityRef.get();
            // Returns null when the dialog or its activity is gone; onPostExecute then skips the
            // replace.
            if (activity != null && activity.getActivity() != null && activity.musicConfig != null) {
                songList = MusicRepository.getSongsList(activity.getActivity());
            }
            return songList;
        }

        @Override
        protected void onPostExecute(List<Song2> songList) {
            super.onPostExecute(songList);
            HomeMoreFragmentDialog activity = activityRef.get();
            if (activity != null && activity.musicConfig != null) {
                // replaceAll is called only when both the manager and the loaded list exist, so a
                // failed load leaves the current playlist as it is.
                if (activity.musicConfig.playlistManager != null && songList != null) {
                    Logger.debug("addAll");
                    activity.musicConfig.playlistManager.replaceAll(songList);
                }
            }
        }
    }
}
