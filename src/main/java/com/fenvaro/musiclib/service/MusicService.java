/*
 * Runs music playback for the app as an Android media-browser service: it owns one
 * FadingMediaPlayer and plays songs from the queue held by the BaseMusicApplication singleton.
 * Controls arrive from broadcasts, start intents, media-session callbacks, the shake sensor,
 * headset and Bluetooth events, audio focus changes, the desktop lyric window and the floating
 * window. Almost every play request goes through playSong, which posts checkPlayRunnable on the
 * main-thread handler. That runnable either pauses or resumes the song already loaded, or starts a
 * playThread that resets, prepares and starts the player and then hands off to startPlaybackNow.
 * The queue fields on musicManager (musicList, shuffledList, currentIndex, playMode) are shared
 * with the UI, and mLastMusic/mLastPosition decide whether a request toggles or reloads. onCreate
 * must build the handlers and helpers before startInitThread restores the queue, and that thread
 * signals the main thread with message 0x01 when it is done.
 */
package com.fenvaro.musiclib.service;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenvaro.musiceffect.service.SoundEffectService;
import com.fenvaro.musiceffect.utils.EffectConfig;
import com.fenvaro.musiceffect.utils.EffectPrefs;
import com.fenvaro.musiclib.activity.LockScreenActivity;
import com.fenvaro.musiclib.activity.SuspensionPermissionActivity;
import com.fenvaro.musiclib.widget.lib.WidgetService;

import analytics.LyricsBinder;
import artwork.ArtworkManager;
import callback.ReadyCallback;
import app.albumart.CoverFinder;
import app.lyric.DesktopLyricWindow;
import equalizer.EffectEvents;
import equalizer.EqualizerBroadcaster;
import app.norlalio.FloatWindowCallback;
import app.norlalio.FloatWindowManager;
import logging.Logger;
import player.DesktopPlayerControl;
import app.lyric.LyricLine;
import lyrics.LyricIndexFinder;
import lyrics.ReceiverActions;
import app.player.FadingMediaPlayer;
import app.playback.MediaNotificationManager;
import model.Song2;
import app.res.dimens.BaseMusicApplication;
import app.res.dimens.StringIds;
import permission.PermissionHelper;
import playback.PlaybackSettings;
import app.data.PrefsUtil;
import app.data.RecentPlayStore;
import records.PlayRecordWriter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import sleeptimer.SleepTimerPrefs;
import state.PlayStateBus;
import transform.CoverTransformation;
import app.display.ActionNames;
import app.display.AppConstants;
import app.display.AppPreferences;
import app.display.ArtworkLoader;
import app.display.CommonUtils;
import app.display.DeviceUtils;
import app.display.DisplayUtils;
import app.display.ExecutorHolder;
import app.display.AudioRepository;
import app.display.IntentUtils;
import app.display.IdentifyTask;
import app.display.MiuiUtils;
import app.display.MusicRepository;
import app.display.PlaylistSyncHelper;
import widget.control.WidgetController;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The service receives callbacks from the notification/media-session manager, the identify task,
 * the player, the desktop lyric window and the floating window. The overrides prefixed blue_,
 * desktop_ and float_ further down are those entry points, and most of them funnel into the same
 * private play, pause, next and previous methods.
 */
public class MusicService extends SoundEffectService implements MediaNotificationManager.PlaybackCallback,
        IdentifyTask.IdentifyCallback, FadingMediaPlayer.PlaybackListener, DesktopPlayerControl,
        FloatWindowCallback {


    /**
     * Used only for requesting and abandoning audio focus; assigned in onCreate.
     */
    private AudioManager audioManager;

    /**
     * Registered once in registerActionReceiver and unregistered in onDestroy.
     */
    private BroadcastReceiver actionReceiver;

    /**
     * Main-looper handler that carries the play runnables, the lyric ticker and the status
     * messages. onDestroy sets it to null, which is why every use checks it first.
     */
    private MusicHandler musicHandler;

    /**
     * Created on the init thread by createPlayer and released and set to null on resetThread
     * during onDestroy. It can therefore be null at the start and at the end of the service's
     * life, and each access checks for that.
     */
    private FadingMediaPlayer mediaPlayer;

    private MediaNotificationManager mediaSessionController;
    /**
     * Static copy of the player's audio session id, refreshed on every onStartCommand; it is 0
     * while no player exists.
     */
    public static int mSessionID;
    /**
     * Written on background threads after a successful prepare() and read on the main thread by
     * seekPosition, onPlaybackSpeed and onPlaybackPitch, hence volatile. Apart from the
     * constructor it is only ever set to true.
     */
    private volatile boolean prepared;

    /**
     * The last PlaybackStateCompat state passed to setPlayerState. seekPosition and
     * onPlaybackSpeed publish it again with a fresh position and speed, and getPlaybackActions
     * picks its action mask from it.
     */
    private int playerState;

    /**
     * Holds the Bundle delivered by onCustomAction. While that bundle is present, initialisation
     * skips preparing the restored song and message 0x01 starts identification instead.
     */
    private IdentifyTask mediaActionHandler;

    private Thread initThread;
    /**
     * Runs every 2000 ms on musicHandler while a song plays. Pause, stop, error and each reload
     * remove it so the ticker does not keep going or run twice.
     */
    private LyricRunnable lyricRunnable;
    /**
     * Main-looper handler used only to post widgetRunnable, which lets updateWidget drop a pending
     * refresh before posting a new one.
     */
    private Handler widgetHandler;
    private Thread widgetThread;

    /**
     * Each run interrupts the previous widget thread and starts a new one, so
     * WidgetController.updateAllWidgets runs off the main thread. interrupt() only sets the flag
     * and does not wait for the old thread to end.
     */
    private Runnable widgetRunnable = new Runnable() {
        @Override
        public void run() {
            if (widgetThread != null && !widgetThread.isInterrupted()) {
                widgetThread.interrupt();
            }
            widgetThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    WidgetController.updateAllWidgets(MusicService.this);
                }
            }, "widgetThread");
            widgetThread.start();
        }
    };

    private Thread resetThread;
    private Thread playThread;
    /**
     * Every playThread holds this lock for its whole reset, setDataSource, prepare and start
     * sequence, so two quick requests run one after the other instead of driving the player at the
     * same time.
     */
    private final Object playLock = new Object();

    /**
     * The single body behind playSong. It runs on the main thread and needs musicManager,
     * musicHandler and mediaPlayer all present; otherwise the request is dropped without a
     * message.
     */
    private Runnable checkPlayRunnable = new Runnable() {
        @Override
        public void run() {
            if (musicManager != null && musicHandler != null && mediaPlayer != null) {
                // A changed queue makes the last loaded song meaningless, so it is forgotten. The
                // same-song check below then fails and the current entry is reloaded instead of
                // toggled.
                if (musicManager.isQueueChanged()) {
                    Logger.logCaller();
                    mLastMusic = null;
                    mLastPosition = 0;
                }
                if (musicManager.playlistManager != null) {
                    Logger.logCaller();
                    if (musicManager.musicList == null) {
                        musicManager.musicList = new ArrayList<>();
                    }
                    // An empty queue with a non-empty library is filled with the whole library,
                    // and the shuffled order is rebuilt from it so mode 4 navigation has something
                    // to walk.
                    if (musicManager.musicList.size() == 0 && musicManager.playlistManager.size2() > 0) {
                        Logger.verbose("\u6dfb\u52a0\u6240\u6709\u6b4c\u66f2\u5230\u64ad\u653e\u5217\u8868");
                        musicManager.musicList.clear();
                        musicManager.musicList.addAll(musicManager.playlistManager.getList());
                        musicManager.updateShuffledList(musicManager.musicList);
                    }
                    Logger.trace("\u64ad\u653e2");
                    Song2 song = musicManager.getCurrentSong();
                    if (song != null && song.getPath() != null) {
                        if (musicHandler != null) {
                            musicHandler.removeCallbacks(lyricRunnable);
                        }
                        Logger.trace("mLastPosition=" + mLastPosition + "_app.curPlayPos="
                                + musicManager.currentIndex + "_" + musicManager.isCurrentSong(mLastMusic));
                        // Same song at the same index means the player already holds this track,
                        // so the request toggles instead of reloading. For example, mLastPosition
                        // 3 and currentIndex 3 with a matching song pause while playing and resume
                        // while paused.
                        if (musicManager.isCurrentSong(mLastMusic) && mLastPosition == musicManager.currentIndex) {
                            if (isPlaying()) {
                                pausePlayback();
                            } else {
                                Logger.trace("\u64ad\u653emMediaPlayer.start");
                                // Focus is requested before start() so other apps are told to stop
                                // or duck before sound begins.
                                requestFocus();
                                if (mediaPlayer != null) {
                                    mediaPlayer.start();
                                }
                                Logger.trace("setNewState");
                                // onPlaybackSpeed and onPlaybackPitch do nothing unless the player
                                // is playing, so the saved speed and pitch are applied again right
                                // after start().
                                onPlaybackSpeed(PlaybackSettings.getInstance().speed);
                                onPlaybackPitch(PlaybackSettings.getInstance().pitch);
                                setPlayerState(PlaybackStateCompat.STATE_PLAYING);
                                Logger.trace("UPDATE_MUSIC_ACTION");
                                sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction()));
                                if (musicHandler != null) {
                                    musicHandler.post(lyricRunnable);
                                }
                                sendEqSessionBroadcast(song, ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayActionEqAction(), false);
                                createDesktopLyric();
                            }
                            // Both toggle outcomes end here, so listeners hear playing or stopped
                            // for the current state and the reload path below is skipped.
                            onMusicChanged(song, false);
                            return;
                        }
                        Logger.trace("mMediaPlayer.reset()");
                        if (musicHandler != null) {
                            musicHandler.removeCallbacks(lyricRunnable);
                        }
                        // A newer request interrupts the older load. The older thread only checks
                        // the flag after prepare(), so it can still finish preparing but will not
                        // start playback.
                        if (playThread != null && !playThread.isInterrupted()) {
                            playThread.interrupt();
                        }
                        playThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                              synchronized (playLock) {
                                if (mediaPlayer != null) {
                                    // The player must be reset to the idle state before it accepts
                                    // a new data source; without this, setDataSource on a player
                                    // already loaded with a song throws and the catch below counts
                                    // a failure.
                                    mediaPlayer.reset();
                                }
                                try {
                                    Logger.trace("mMediaPlayer.setDataSource");
                                    if (mediaPlayer != null) {
                                        // Source type 7 songs carry their own Uri. Every other
                                        // song is addressed as a MediaStore audio row built from
                                        // its id, for example id 42 becomes the external audio
                                        // content Uri with 42 appended.
                                        if (song.getSourceType() == 7) {
                                            mediaPlayer.setDataSource(MusicService.this, song.getUri());
                                        } else {
                                            mediaPlayer.setDataSource(MusicService.this, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                                    song.getId()));
                                        }
                                        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
                                        // prepare() blocks until the file is decoded enough to
                                        // play, which is why this whole sequence runs on
                                        // playThread and not on the main thread.
                                        mediaPlayer.prepare();
                                    }
                                    prepared = true;
                                    // Checked after the blocking prepare: if a newer playSong
                                    // interrupted this thread, it returns without seeking or
                                    // starting and leaves the newer thread to take over.
                                    if (Thread.currentThread().isInterrupted()) {
                                        return;
                                    }
                                    // A resume offset set through setContinuePlay is used once for
                                    // the first song loaded after it and then cleared, so later
                                    // songs start at zero.
                                    if (continuePosition > 0) {
                                        seekPosition(continuePosition);
                                        continuePosition = 0;
                                    }
                                    startPlaybackNow();
                                } catch (Exception e) {
                                    // After a failed load the last-song record is cleared so the
                                    // next request reloads instead of toggling, and the lyric
                                    // ticker is stopped because nothing is playing.
                                    mLastMusic = null;
                                    mLastPosition = 0;
                                    if (musicHandler != null) {
                                        musicHandler.removeCallbacks(lyricRunnable);
                                    }
                                    // The count is kept across songs. Failures one to four send
                                    // 0x1f6, which the handler turns into playNextSong. From the
                                    // fifth failure on it sends 0x1f7, which pauses, so a queue of
                                    // unreadable files does not skip forever.
                                    retryCount = retryCount + 1;
                                    // skip to the next song a few times, then give up and pause
                                    if (retryCount < 5) {
                                        if (musicHandler != null) {
                                            musicHandler.sendEmptyMessage(0x1f6);
                                        }
                                    } else if (musicHandler != null) {
                                        musicHandler.sendEmptyMessage(0x1f7);
                                    }
                                    Logger.trace("UPDATE_MUSIC_ACTION");
                                    // Listeners are still told about the failed song, with a
                                    // non-receiver EQ broadcast, so the UI and equalizer can
                                    // refresh after the attempt.
                                    sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction()));
                                    sendEqSessionBroadcast(song, ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayActionEqAction(), false);
                                }
                              }
                            }
                        }, "playThread");
                        playThread.start();
                    }
                }
            }
        }
    };

    private Thread notiThread;

    /**
     * The application singleton that holds the queue (musicList), the library (playlistManager),
     * the shuffled order, currentIndex and playMode. The UI reads and writes the same fields, so
     * changes here are seen app-wide.
     */
    private BaseMusicApplication musicManager;
    /**
     * The song last loaded into the player. It is compared with the current queue entry to choose
     * between toggling and reloading, and setting it to null forces the next play request to
     * reload.
     */
    public Song2 mLastMusic;
    /**
     * Queue index of the song last loaded. It is set to -1 when the queue holds a single song so
     * that index 0 never matches and next/previous reload it.
     */
    public int mLastPosition;

    /**
     * Set in onCreate and cleared in onDestroy; getInstance returns null outside that window.
     */
    private static MusicService instance;

    /**
     * Milliseconds to seek to once the next load finishes; 0 means start from the beginning.
     */
    private long continuePosition;
    private CountDownTimer sleepTimer;
    private Thread widgetThread2;
    private String pendingInfo = "";

    /**
     * The lyric line last pushed to Bluetooth metadata; the lyric thread compares against it so an
     * unchanged line is not sent again every two seconds.
     */
    private String lyricText;
    /**
     * Filled from the lyrics broadcast and read by the lyric thread, which copies it before
     * searching because a new broadcast can replace it at any time.
     */
    private List<LyricLine> lyricsList;
    /**
     * Id of the song whose lyrics were last bound. autoBindLyrics skips songs matching it, and the
     * change-lyric action sets it to -1 so the next bind runs again.
     */
    private long lastMusicId = -1;
    /**
     * Counts load failures for the retry rule in checkPlayRunnable.
     */
    private int retryCount;
    private final int focusRetryInterval = 500;
    /**
     * Set when a focus loss interrupts playback and cleared on regaining focus while not playing.
     */
    private boolean pausedByFocus = false;
    /**
     * One-shot switch: abandonBeInFocus clears it so the next permanent focus loss does not pause,
     * and the loss handler sets it back to true straight afterwards.
     */
    private boolean audioFocusAllowed;

    private SensorManager sensorManager;
    private SensorEventListener shakeListener;
    private long lastShakeTime;
    /**
     * Scales the shake threshold of 16; the default 0.8 gives 12.8, and a smaller value makes a
     * lighter shake skip songs.
     */
    private float shakeSensitivity;
    /**
     * Shake-to-skip switch, loaded from "key_cut_songs" at init and again whenever the cut-song
     * action arrives.
     */
    private boolean cutSongs;

    public boolean isOverlayPermission = false;

    /**
     * Set by the sleep timer when the current song should finish first. onCompletion then pauses
     * instead of advancing and clears it.
     */
    private boolean stopAfterCurrent = false;
    /**
     * Song ids whose lyric download failure was already logged, so each song reports that failure
     * once for the life of this service.
     */
    private final List<Long> failedIds = new ArrayList<>();

    /**
     * Defaults used until startInitThread and the receiver load the stored preferences.
     */
    public MusicService() {
        super();
        shakeSensitivity = 0.8f;
        cutSongs = false;
        audioFocusAllowed = true;
        retryCount = 0;
        prepared = false;
    }

    /**
     * Type 100 is passed for the floating window and 101 for desktop lyrics. NEW_TASK is needed
     * because the activity is started from a service context and not from an activity.
     */
    private void gotoPermissionActivity(int type) {
        Intent intent = IntentUtils.createIntent(this, SuspensionPermissionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("permissionType", type);
        startActivity(intent);
    }

    /**
     * Restores settings, the player, effects and the saved queue on a background thread, then
     * posts message 0x01 so the rest of setup runs on the main thread. Called from onCreate when
     * storage permission exists, and again from the permission-granted broadcast.
     */
    private void startInitThread() {
        if (initThread != null && !initThread.isInterrupted()) {
            initThread.interrupt();
        }
        initThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Speed and pitch are loaded first because later play paths read them from
                    // PlaybackSettings.
                    PlaybackSettings.getInstance().load(MusicService.this);
                    createPlayer();
                    if (DeviceUtils.isHighPerformance(MusicService.this)) {
                        initEffect(false, false);
                    } else {
                        initEffect(false, true);
                    }
                    initLoudness();
                    // First-run setup: the loudness level is set to 30 and loudness is turned off,
                    // then the flag is written as false so this block never runs again.
                    boolean isLoud = (Boolean) PrefsUtil.getPreference(MusicService.this, "first_set_loud", Boolean.TRUE);
                    if (isLoud) {
                        PrefsUtil.putPreference(MusicService.this, "first_set_loud", Boolean.FALSE);
                        EffectPrefs.setLoudnessLevel(MusicService.this, 30);
                        EffectEvents.notifyLoudness(false);
                        EffectConfig.getInstance().setLoudnessEnabled(MusicService.this, false);
                    }
                    // Restores the last index and play mode; without a saved value the index is 0
                    // and the mode is 1.
                    musicManager.currentIndex = (Integer) PrefsUtil.getPreference(MusicService.this, "key_current_music_position", 0);
                    musicManager.playMode = (Integer) PrefsUtil.getPreference(MusicService.this, "play_mode", 1);
                    cutSongs = (Boolean) PrefsUtil.getPreference(MusicService.this, "key_cut_songs", Boolean.FALSE);
                    List<Song2> mainList;

                    AudioRepository favoriteStore = AudioRepository.INSTANCE;
                    favoriteStore.load(musicManager);
                    // Assigning pendingItems marks initialisation as having run; the
                    // permission-granted receiver only starts this thread again while pendingItems
                    // is still null.
                    musicManager.pendingItems = favoriteStore.getPlaylists(musicManager);

                    // Without storage permission no library is read, so the queue is left as it is
                    // and only the player and effects are set up.
                    if (CommonUtils.hasPermission(MusicService.this)) {
                        mainList = MusicRepository.getSongsList(MusicService.this);

                    } else {
                        mainList = null;
                    }
                    if (mainList != null && !mainList.isEmpty()) {
                        musicManager.playlistManager.replaceAll(mainList);
                        // The saved queue is the comma-separated id string that onDestroy writes.
                        // Each id is looked up in the library and its song appended in order, and
                        // ids no longer in the library are skipped. For example "12,7," splits
                        // into "12" and "7", because split drops the trailing empty part.
                        String songIds = (String) PrefsUtil.getPreference(MusicService.this, "key_music_list", null);
                        if (songIds != null && !songIds.isEmpty()) {
                            String[] array = songIds.split(",");
                            String id;
                            int len = array == null ? 0 : array.length;
                            for (int i = 0; i < len; i++) {
                                id = array[i];
                                int num = Integer.parseInt(id);
                                for (Song2 item : mainList) {
                                    if (item.getId() == num) {
                                        if (musicManager.musicList == null)
                                            musicManager.musicList = new ArrayList<>();
                                        musicManager.musicList.add(item);
                                        break;
                                    }
                                }
                            }
                        } else {
                            // With no saved queue the whole library becomes the queue.
                            if (musicManager.musicList == null) musicManager.musicList = new ArrayList<>();
                            musicManager.replaceSongs(mainList);
                        }
                    }
                    // When an identify bundle has arrived, the restored song is not prepared,
                    // because identification will replace the queue once message 0x01 runs.
                    if (mediaActionHandler.getBundle() == null) {
                        prepareDataSource();
                    }
                    // 0x01 makes the handler start identification if a bundle is waiting, refresh
                    // widgets and the notification, and broadcast that service data has loaded.
                    if (musicHandler != null)
                        musicHandler.sendEmptyMessage(0x01);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Logger.error(e);
                }
            }
        }, "initThread");
        initThread.start();
        // Runs on the calling thread right away and does not wait for the init thread.
        showSlideWindow();
    }

    /**
     * Loads and prepares the restored current song without starting it, so the notification and UI
     * can show it. Recording mLastMusic and mLastPosition means the first play request takes the
     * toggle path and just calls start() with no reload.
     */
    private void prepareDataSource() {
        Logger.trace("\u52a0\u8f7d\u6570\u636e\u5b8c\u6210\u540e\u521d\u59cb\u5316mediaPlayer");
        Song2 song = musicManager.getCurrentSong();
        if (song == null) return;
        try {
            Logger.trace("setDataSource");
            if (mediaPlayer != null) {
                if (song.getSourceType() == 7) {
                    mediaPlayer.setDataSource(this, song.getUri());
                } else {
                    mediaPlayer.setDataSource(this, ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                            song.getId()));
                }

                mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
                mediaPlayer.prepare();
            }

            prepared = true;
            // Set only after prepare succeeds; on failure the fields stay as they were and the
            // next play request reloads.
            mLastMusic = song;
            mLastPosition = musicManager.currentIndex;
            showNotification();
        } catch (Exception e) {
            Logger.debug(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Creates the player only once; later calls keep the existing instance and its listener.
     */
    private void createPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new FadingMediaPlayer();
            mediaPlayer.setPlaybackListener(this);
        }
    }

    /**
     * Moves currentIndex forward according to playMode and plays it. Modes other than 1 to 4 leave
     * the index unchanged and play nothing, and an empty queue does nothing.
     */
    private void playNextSong() {
        if (musicManager == null) return;
        int count = musicManager.getSongCount();
        if (count > 0) {
            int last = mLastPosition;
            // With a single song the index never changes, so the last position is set to -1 to
            // make checkPlayRunnable reload the song instead of pausing it.
            if (count == 1) {
                mLastPosition = -1;
            }
            switch (musicManager.playMode) {
                case 4:
                    // Mode 4 follows the shuffled order and maps the result back to a queue index.
                    musicManager.currentIndex = getNextPlayIndex(true);
                    Logger.debug("play");
                    playSong();
                    break;
                case 2:
                case 3:
                    // Wraps to the start; with count 5, index 4 becomes 5 and then 0.
                    musicManager.currentIndex += 1;
                    musicManager.currentIndex = musicManager.currentIndex < count ? musicManager.currentIndex : 0;
                    Logger.debug("play");
                    playSong();
                    break;
                case 1:
                    // Mode 1 also wraps. If the new index equals the index loaded before, it moves
                    // one more, for example with last 3, index 2 goes to 3 and then to 4, wrapping
                    // to 0 if that reaches count.
                    musicManager.currentIndex += 1;
                    if (musicManager.currentIndex >= count) {
                        musicManager.currentIndex = 0;
                    } else if (musicManager.currentIndex == last && ++musicManager.currentIndex >= count) {
                        musicManager.currentIndex = 0;
                    }
                    playSong();
                    break;
            }

        }
    }

    /**
     * Finds the current song in shuffledList by id, steps one place forward or back with
     * wrap-around, then returns that song's index in musicList. For example shuffled [B, D, A],
     * queue [A, B, D] and current D give shuffled index 1, next 2 (A) and queue index 0. Any
     * failed lookup returns 0.
     */
    private int getNextPlayIndex(boolean nextIdx) {
        if (musicManager.isPlaylistEmpty()) return 0;
        Song2 music = getCurrentMusic();
        if (music == null || musicManager == null || musicManager.shuffledList == null || musicManager.shuffledList.size() <= 0)
            return 0;
        int idx = 0;
        for (int i = 0; i < musicManager.shuffledList.size(); i++) {
            if (musicManager.shuffledList.get(i) != null && musicManager.shuffledList.get(i).getId() == music.getId()) {
                idx = i;
                break;
            }
        }
        if (nextIdx) {
            idx += 1;
        } else {
            idx -= 1;
        }
        // Wraps at both ends, so forward from the last shuffled entry goes to the first and
        // backward from the first goes to the last.
        if (idx >= musicManager.shuffledList.size()) {
            idx = 0;
        } else if (idx < 0) {
            idx = musicManager.shuffledList.size() - 1;
        }
        long allMusicId = musicManager.shuffledList.get(idx).getId();
        for (int i = 0; i < musicManager.musicList.size(); i++) {
            if (musicManager.musicList.get(i) != null && musicManager.musicList.get(i).getId() == allMusicId) {
                return i;
            }
        }
        return 0;
    }


    /**
     * Ignored until a song has been prepared. The int cast limits positions to about 24 days in
     * milliseconds. Publishing playerState again updates the session position without changing the
     * state.
     */
    private void seekPosition(long position) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo((int) position);
            Logger.trace("setNewState");
            setPlayerState(playerState);
        }
    }

    /**
     * Stops the lyric ticker and marks playback paused. A playing song is faded out first and the
     * state is only published once the fade finishes; a song that is not playing is marked paused
     * at once.
     */
    private void pausePlayback() {
        Logger.trace("\u6682\u505c\u64ad\u653e");
        try {
            if (musicHandler != null)
                musicHandler.removeCallbacks(lyricRunnable);
            if (isPlaying()) {
                if (mediaPlayer != null)
                    mediaPlayer.pauseWithFade(new FadingMediaPlayer.PauseCallback() {
                        @Override
                        public void onDone() {
                            updateWidget();
                            Logger.info("");
                            Logger.trace("setNewState");
                            setPlayerState(PlaybackStateCompat.STATE_PAUSED);
                            sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction()));
                            if (musicManager != null && musicManager.getCurrentSong() != null) {
                                // Sent with isReceiver true, so sendEqSessionBroadcast puts
                                // session id 0 into the intent once playback has stopped.
                                sendEqSessionBroadcast(musicManager.getCurrentSong(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getStopActionEqAction(), true);
                            }
                        }
                    });
            } else {
                updateWidget();
                Logger.info("");
                Logger.trace("setNewState");
                setPlayerState(PlaybackStateCompat.STATE_PAUSED);

                sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction()));
                if (musicManager != null && musicManager.getCurrentSong() != null) {
                    sendEqSessionBroadcast(musicManager.getCurrentSong(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getStopActionEqAction(), true);
                }
            }

        } catch (Exception e) {
            Logger.error(e);
            e.printStackTrace();
        }
    }

    /**
     * Collapses bursts of requests: any pending run is removed before a new one is posted. On
     * devices that are not high-performance the 180 ms delay lets several quick taps merge into
     * one load.
     */
    private void playSong() {
        Logger.trace("\u64ad\u653e");
        if (musicHandler != null) {
            musicHandler.removeCallbacks(checkPlayRunnable);
            if (DeviceUtils.isHighPerformance(this)) {
                musicHandler.post(checkPlayRunnable);
            } else {
                musicHandler.postDelayed(checkPlayRunnable, 180);
            }
        }
    }

    /**
     * Returns the running service, or null before onCreate and after onDestroy.
     */
    public static synchronized MusicService getInstance() {
        return instance;
    }

    /**
     * When no service is running this constructs one directly. Such an object has not gone through
     * onCreate, so its musicManager, handlers and player are all null until the system creates the
     * real service.
     */
    public static MusicService getInstance2() {
        if (instance == null) {
            synchronized (MusicService.class) {
                if (instance == null) {
                    Logger.debug("MusicService is null!");
                    instance = new MusicService();
                }
            }
        }
        return instance;
    }

    /**
     * Publishes metadata and artwork for the current song without starting it. Once the session is
     * ready, the player is rewound to 0, the song is recorded as recently played, and lyrics and
     * the desktop lyric window are set up.
     */
    private void showNotification() {
        Song2 current = musicManager.getCurrentSong();
        if (current == null) return;
        // Songs stored with duration 0 take the decoded duration from the prepared player, so the
        // notification's progress bar has a length.
        if (mediaPlayer != null && current.getDuration() == 0) {
            current.setDuration(mediaPlayer.getDuration());
            Logger.warn("the music duration is 0 !");
        }
        if (mediaSessionController != null) {
            mediaSessionController.updateMetadataWithArt(current, mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0, new ReadyCallback() {
                @Override
                public void onReady() {
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(0);
                    }
                    if (current != null) {
                        RecentPlayStore recentPlayStore = new RecentPlayStore(getApplicationContext());
                        recentPlayStore.addRecentPlay(current.getId());
                    }
                    autoBindLyrics(false);
                    createDesktopLyric();
                }
            });
        }
    }

    /**
     * Called on playThread after a successful prepare. It starts the player if needed, then once
     * metadata and artwork are ready it publishes PLAYING, records the play, restarts the lyric
     * ticker, saves the index and notifies listeners.
     */
    private void startPlaybackNow() {
        Song2 current = musicManager.getCurrentSong();
        if (current == null) {
            return;
        }
        if (mediaPlayer != null && current.getDuration() == 0) {
            current.setDuration(mediaPlayer.getDuration());
            Logger.warn("the music duration is 0 !");
        }
        // Captured before start(), so the ready callback only publishes the PLAYING state and
        // speed when this call is the one that started playback.
        boolean isPlaying = isPlaying();
        if (mediaPlayer != null && !isPlaying) {
            requestFocus();
            mediaPlayer.start();
        }
        if (mediaSessionController != null) {
            mediaSessionController.updateMetadataWithArt(musicManager.getCurrentSong(), mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0, new ReadyCallback() {
                @Override
                public void onReady() {
                    if (!isPlaying) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Speed and pitch are applied after start() because both setters return
                        // early unless the player is playing.
                        onPlaybackSpeed(PlaybackSettings.getInstance().speed);
                        onPlaybackPitch(PlaybackSettings.getInstance().pitch);
                        setPlayerState(PlaybackStateCompat.STATE_PLAYING);
                    }
                    if (current != null && current.getPath() != null) {
                        RecentPlayStore recentPlayStore = new RecentPlayStore(getApplicationContext());
                        recentPlayStore.addRecentPlay(current.getId());
                        Logger.logCaller();
                        if (musicHandler != null) {
                            musicHandler.post(lyricRunnable);
                        }
                        // Recording the loaded song and index here is what makes the next play
                        // request on the same entry pause instead of reload.
                        mLastMusic = current;
                        mLastPosition = musicManager.currentIndex;
                        // Saved so startInitThread can restore the same position after the service
                        // is recreated.
                        PrefsUtil.putPreference(MusicService.this, "key_current_music_position", musicManager.currentIndex);
                        sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction()));
                        sendEqSessionBroadcast(current, ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayActionEqAction(), false);
                    }
                    onMusicChanged(current, false);
                    if (mediaSessionController != null) {
                        mediaSessionController.refreshNotification(createPlaybackState());
                    }
                    autoBindLyrics(false);
                    createDesktopLyric();
                }
            });
        }
    }

    /**
     * Moves currentIndex backward according to playMode and plays it; does nothing on an empty
     * queue.
     */
    private void playPrevious() {
        Logger.debug("\u4e0a\u4e00\u9996");
        if (musicManager == null) return;
        int count = musicManager.getSongCount();
        if (count <= 0) return;
        if (count > 0) {
            int last = mLastPosition;
            // Same single-song rule as in playNextSong: -1 never matches index 0, so the song is
            // reloaded instead of paused.
            if (count == 1) {
                mLastPosition = -1;
            }
            switch (musicManager.playMode) {
                case 4:
                    musicManager.currentIndex = getNextPlayIndex(false);
                    Logger.debug("play");
                    playSong();
                    break;
                case 2:
                    musicManager.currentIndex -= 1;
                    // Wraps below zero to the end; with count 4, index 0 becomes -1 and then 3.
                    musicManager.currentIndex = musicManager.currentIndex < 0 ? count - 1 : musicManager.currentIndex;
                    Logger.debug("play");
                    playSong();
                    break;
                case 3:
                    // In mode 3 the step direction depends on AppConstants.isReady: it adds one
                    // when the flag is set and subtracts one otherwise.
                    if (AppConstants.isReady) {
                        musicManager.currentIndex++;
                    } else {
                        musicManager.currentIndex--;
                    }
                    musicManager.currentIndex = musicManager.currentIndex < 0 ? count - 1 : musicManager.currentIndex;
                    Logger.debug("play");
                    playSong();
                    break;
                case 1:
                    musicManager.currentIndex -= 1;
                    if (musicManager.currentIndex < 0) {
                        musicManager.currentIndex = count - 1;
                    } else if (musicManager.currentIndex == last && --musicManager.currentIndex < 0) {
                        musicManager.currentIndex = count - 1;
                    }
                    playSong();
                    break;
            }

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("MusicService_onCreate");
        if (resetThread != null && !resetThread.isInterrupted()) {
            resetThread.interrupt();
        }
        // Set first so code reached through getInstance during the rest of setup sees this
        // service.
        instance = this;
        musicManager = BaseMusicApplication.getInstance();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        musicHandler = new MusicHandler(this);
        widgetHandler = new Handler(Looper.getMainLooper());
        lyricRunnable = new LyricRunnable(this);
        mediaActionHandler = new IdentifyTask(this);
        registerSensor();
        registerActionReceiver();
        mediaSessionController = new MediaNotificationManager(this, this);
        if (CommonUtils.hasPermission(this)) {
            startInitThread();
        } else {
            Logger.debug("stopForeground");
            stopForeground(true);
        }
        showSlideWindow();
        createDesktopLyric();
        WidgetController.setServiceManager(new WidgetService());
    }

    @Override
    public void onDestroy() {
        Logger.debug("MusicService onDestroy");
        try {
            if (mediaActionHandler != null) {
                mediaActionHandler.stopIdentify();
            }
            if (notiThread != null && !notiThread.isInterrupted()) {
                notiThread.interrupt();
            }
            if (initThread != null && !initThread.isInterrupted()) {
                initThread.interrupt();
            }
            if (widgetThread != null && !widgetThread.isInterrupted()) {
                widgetThread.interrupt();
            }
            if (widgetThread2 != null && !widgetThread2.isInterrupted()) {
                widgetThread2.interrupt();
            }
            if (playThread != null && !playThread.isInterrupted()) {
                playThread.interrupt();
            }
            if (widgetHandler != null) {
                widgetHandler.removeCallbacks(widgetRunnable);
            }
            Logger.debug("stopForeground");
            stopForeground(true);
            if (actionReceiver != null) {
                unregisterReceiver(actionReceiver);
            }
            if (musicHandler != null) {
                // Drops every pending message and runnable, including a queued checkPlayRunnable,
                // so none runs against a service being destroyed.
                musicHandler.removeCallbacksAndMessages(null);
                musicHandler = null;
            }
            if (audioManager != null && audioFocusListener != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
            removeDesktopLyric();
            try {
                if (musicManager != null) {
                    // Writes the queue as ids joined by commas with a trailing comma, for example
                    // "12,7,", which startInitThread splits back into ids. A null queue throws
                    // here and is caught below, leaving the old saved value in place.
                    StringBuilder builder = new StringBuilder();
                    for (Song2 song : musicManager.musicList) {
                        builder.append(song.getId());
                        builder.append(",");
                    }
                    PrefsUtil.putPreference(this, "key_music_list", builder.toString());
                    ExecutorHolder.shutdown();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (sensorManager != null && shakeListener != null) {
                sensorManager.unregisterListener(shakeListener);
            }
            if (mediaPlayer != null) {
                if (musicManager != null) {
                    PrefsUtil.putPreference(this, "key_current_music_position", musicManager.currentIndex);
                }
                if (resetThread != null && !resetThread.isInterrupted()) {
                    resetThread.interrupt();
                }
                // Reset and release happen off the main thread. The field is set to null
                // afterwards, so later calls see no player.
                resetThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mediaPlayer != null) {
                            mediaPlayer.reset();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                }, "resetThread");
                resetThread.start();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            Logger.error(e);
        }
        removeSlideMusic();
        removeDesktopLyric();
        instance = null;
        super.onDestroy();
        System.gc();
    }

    @Override
    public void onCustomAction(String action, Bundle extras, Result<Bundle> result) {
        super.onCustomAction(action, extras, result);
        Logger.debug("onCustomAction");
        if (action.equals("bundle_intent_music_action")) {
            if (extras != null) {
                mediaActionHandler.setBundle(extras);
                if (musicManager.playlistManager != null) {
                    mediaActionHandler.startIdentify(this, mediaActionHandler.getBundle());
                }
            }
        }
    }

    /**
     * Registers one receiver for the app's control actions plus screen-off, headset, configuration
     * and Bluetooth events. Each incoming action is matched against the same ActionNames getters
     * in onReceive.
     */
    private void registerActionReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getChangeLyricAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getNextAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getPreviousAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getStopAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getPauseAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getCreateLyricsWindowAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getRemoveLyricsWindowAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getWakeupExitAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getChangeFavoriteAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateNotificationAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getCancelRequestPermissionAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getCreateFloatingAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getRemoveFloatingAction());
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getChangeModeAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateCoverAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTransformChangeAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateWidgetListViewAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getSensitivityAdjustAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getCutSongAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateNotificationWidgetAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdatePlayEffectAction());
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction("com.kuxun.equalizer.or.musicplayer.eq.status");
        intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getApplePermissionSucceedAction());
        intentFilter.addAction(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getExecuteStartForegroundAction());
        intentFilter.addAction(ReceiverActions.getLyricsAction(this));
        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Logger.debug("M9L_MusicService" + ": " + "action=" + action);
                // Forces a fresh bind for the current song, then clears lastMusicId so the next
                // automatic bind also runs.
                if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getChangeLyricAction())) {
                    autoBindLyrics(true);
                    lastMusicId = -1;
                } else if (action.equals(ReceiverActions.getLyricsAction(MusicService.this))) {
                    // Stores the delivered lyric lines for the Bluetooth lyric ticker and tells
                    // listeners to replace the lyrics shown.
                    lyricsList = ReceiverActions.getLyricLines();
                    sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getReplaceLyricAction()));
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction())) {
                    Logger.trace("play");
                    playSong();
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getNextAction())) {
                    Logger.info("NEXT_ACTION");
                    playNextSong();
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getPreviousAction())) {
                    playPrevious();
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getPauseAction())) {
                    Logger.info("\u6536PAUSE_ACTION");
                    pausePlayback();
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getStopAction())) {
                    Logger.info("");
                    // A stop coming from the notification keeps the current metadata; any other
                    // stop resets it to the default.
                    boolean isFromNotification = intent.getBooleanExtra("is_from_notification", false);
                    stop(isFromNotification);
                    updateWidget();
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getChangeFavoriteAction())) {
                    Logger.info("SystemUtils.ADD_ FAVORITE_ACTION");
                    toggleFavorite();
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getWakeupExitAction())) {
                    Logger.info("\u6536WAKE_EXIT_ACTION");
                    exitApp();
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateNotificationAction())) {
                    Logger.trace("UPDATE_NOTIFICATION");
                    updateNotification();
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getCancelRequestPermissionAction())) {
                    Logger.verbose("CANCEL_REQUEST_PERMISSION");
                    updateNotification();
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getCreateFloatingAction())) {
                    showSlideWindow();
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getRemoveFloatingAction())) {
                    removeSlideMusic();
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateWidgetListViewAction())) {
                    updateWidget();
                } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                    Logger.trace("ACTION_SCREEN_OFF\u9501\u5c4f");
                    // The receiver runs on the main thread, so this handler posts there. The 200
                    // ms delay lets the screen finish turning off before the lock-screen activity
                    // opens.
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (AppPreferences.isLockScreenEnabled(MusicService.this)
                                    && AppConstants.isEnabledDefault
                                    && isPlaying()) {
                                try {
                                    // When MiuiUtils' device check is true the activity is started
                                    // directly; elsewhere it is launched through an activity
                                    // PendingIntent.
                                    if (MiuiUtils.isXiaomiDevice()) {
                                        Intent intent = IntentUtils.createIntent(MusicService.this, LockScreenActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = IntentUtils.createIntent(MusicService.this, LockScreenActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        PendingIntent interPendingIntent = IntentUtils.getActivityPendingIntent(MusicService.this, intent);
                                        try {
                                            interPendingIntent.send();
                                        } catch (PendingIntent.CanceledException e) {
                                            e.printStackTrace();
                                            Logger.error(e);
                                        }
                                    }
                                } catch (ActivityNotFoundException e) {
                                    e.printStackTrace();
                                    Logger.error(e);
                                } catch (RuntimeException e) {
                                    e.printStackTrace();
                                    Logger.error(e);
                                }
                            }
                        }
                    }, 200);
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getSensitivityAdjustAction())) {
                    // Reloads the shake sensitivity, with 0.8 when nothing is saved.
                    shakeSensitivity = (Float) PrefsUtil.getPreference(MusicService.this, "key_sensitivity_adjustment", 0.8f);
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getCutSongAction())) {
                    cutSongs = (Boolean) PrefsUtil.getPreference(MusicService.this, "key_cut_songs", Boolean.FALSE);
                } else if (action.equals(Intent.ACTION_HEADSET_PLUG)) {
                    // Only real transitions act: state 0 while marked connected unplugs, and state
                    // 1 while marked disconnected plugs in. A repeated broadcast with the same
                    // state changes nothing.
                    if (intent.hasExtra("state") && musicManager != null) {
                        Logger.trace("headsetConnected=" + intent.getIntExtra("state", 0));
                        if (musicManager.headsetConnected && intent.getIntExtra("state", 0) == 0) {
                            musicManager.headsetConnected = false;
                            handleHeadset(musicManager.headsetConnected);
                        } else if (!musicManager.headsetConnected && intent.getIntExtra("state", 0) == 1) {
                            musicManager.headsetConnected = true;
                            handleHeadset(musicManager.headsetConnected);
                        }
                    }
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getChangeModeAction())) {
                    updateQueue();
                } else if (action.equals(
                        ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateCoverAction())) {
                    Logger.info("\u66f4\u65b0\u5c01\u9762\u56fe");
                    updateNotification();
                    updateWidget();
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateNotificationWidgetAction())) {
                    Logger.info("");
                    updateNotification();
                    updateWidget();
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTransformChangeAction())) {
                    Logger.info("");
                    updateNotification();
                    updateWidget();
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdatePlayEffectAction())) {

                } else if (action.equals("com.kuxun.equalizer.or.musicplayer.eq.status")) {

                } else if (action.equals(Intent.ACTION_CONFIGURATION_CHANGED)) {

                } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    int b_state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    // On Android 11 and later, turning Bluetooth off rebuilds the session metadata
                    // and notification. The audio effects are restarted in every case.
                    if (b_state == BluetoothAdapter.STATE_OFF) {
                        Logger.trace("\u624b\u673a\u84dd\u7259\u5173\u95ed");
                        if (MediaNotificationManager.isAndroid11OrLater() && mediaSessionController != null) {
                            mediaSessionController.refreshMetadata();
                            mediaSessionController.refreshNotification(null);
                        }
                        restartEffect();
                    }
                } else if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                    Logger.debug("ACTION_ACL_CONNECTED");
                    restartEffect();
                } else if (action.equals(ActionNames.getOrCreate(context).getApplePermissionSucceedAction())) {
                    // Runs initialisation after permission is granted, but only while pendingItems
                    // is still null, so a load that already ran is not repeated.
                    if (musicManager.pendingItems == null) {
                        startInitThread();
                    }
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getCreateLyricsWindowAction())) {
                    Logger.debug("createLyricWindow");
                    toggleLyricWindow();
                } else if (action.equals(
                        ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getRemoveLyricsWindowAction())) {
                    Logger.verbose("REMOVE_LYRICS_WINDOW");
                    Logger.debug("setShowWindowLyrics");
                    AppPreferences.setDesktopLyricsShown(MusicService.this, false);
                    updateNotification();
                    updateWidget();
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getExecuteStartForegroundAction())) {
                    // On API 31 and later, the session manager enters the foreground when this
                    // action asks for it.
                    if (Build.VERSION.SDK_INT >= 31 && mediaSessionController != null) {
                        mediaSessionController.startForegroundNow();
                    }
                }
            }
        };
        registerReceiver(actionReceiver, intentFilter);
    }

    /**
     * Registers the accelerometer listener once; a second call finds sensorManager set and does
     * nothing.
     */
    private void registerSensor() {
        if (sensorManager == null) {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

            shakeListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    if (cutSongs) {
                        float x = event.values[0];
                        float y = event.values[1];
                        float z = event.values[2];

                        // The magnitude includes gravity, about 9.8 at rest. For example readings
                        // (3, 4, 12) give 13, which passes the default threshold of 16 × 0.8 =
                        // 12.8.
                        double acceleration = Math.sqrt(x * x + y * y + z * z);
                        if (acceleration > 16 * shakeSensitivity) {
                            long currentTime = SystemClock.elapsedRealtime();
                            // At most one skip per 500 ms, and only while a song is playing, so
                            // one shake does not skip several songs.
                            if (currentTime - lastShakeTime > 500) {
                                lastShakeTime = currentTime;
                                if (isPlaying()) {
                                    Logger.info("next()");
                                    playNextSong();
                                }
                            }
                        }
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };

            sensorManager.registerListener(shakeListener,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }


    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.debug("onError");
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        if (musicHandler != null) {
            musicHandler.removeCallbacks(lyricRunnable);
        }
        stop(false);
        return true;
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        List<MediaBrowserCompat.MediaItem> list = new ArrayList<>();


        result.sendResult(list);
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        String root = "root";
        return new BrowserRoot(root, null);
    }

    public int getCurrentPlayProgress() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getCurrentPlayDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    /**
     * Both branches reset the player and clear mLastMusic, so the next play request reloads the
     * current song. The playing branch calls stop() before reset().
     */
    public void stop(boolean isFromNotification) {
        Logger.debug("isFromNotification=" + isFromNotification);
        Logger.debug("\u505c\u6b62\u64ad\u653e");

        if (musicHandler != null) {
            musicHandler.removeCallbacks(lyricRunnable);
        }

        if (mediaPlayer != null) {
            if (isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mLastMusic = null;
            } else {
                mediaPlayer.reset();
                mLastMusic = null;
            }
        }
        // A stop from the notification keeps the song's metadata shown; other stops reset it to
        // the default.
        if (!isFromNotification) {
            if (mediaSessionController != null) {
                mediaSessionController.setDefaultMetadata();
            }
        }
        Logger.trace("setNewState");
        setPlayerState(PlaybackStateCompat.STATE_STOPPED);
        Logger.trace("UPDATE_MUSIC_ACTION");
        sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction()));
    }

    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        } else {
            return false;
        }
    }

    public int getMediaPlayerDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    /**
     * Returns 0 when no player exists and logs that case.
     */
    public int getAudioSessionIdFromEq() {
        if (mediaPlayer == null) {
            Logger.debug("mMediaPlayer is Null !");
        }
        return mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
    }

    @Override
    public void sendEqBroadcast() {
        Song2 music = getCurrentMusic();
        if (music != null) {
            EqualizerBroadcaster.send(this, music.getTitle(), music.getArtist(), mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0, isPlaying());
        }
    }

    public void setVolumeFromEq(float leftVolume, float rightVolume) {
        if (mediaPlayer != null)
            mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.debug("onCompletion");
        Song2 music = getCurrentMusic();
        if (music != null) {
            PlayRecordWriter writer = new PlayRecordWriter(this);
            writer.recordPlay(music.getId());
            sendBroadcast(IntentUtils.createActionIntent(this, ActionNames.getOrCreate(this).getUpdateListeningAction()));
        }
        mLastMusic = null;
        if (musicManager.getSongCount() <= 0) {
            return;
        }
        // The sleep timer's finish-the-song request pauses here instead of moving on, and the flag
        // is cleared so later songs advance normally.
        if (stopAfterCurrent) {
            stopAfterCurrent = false;
            Logger.logCaller();
            pausePlayback();
            return;
        }
        int count = musicManager.getSongCount();
        switch (musicManager.playMode) {
            case 4:
                musicManager.currentIndex = getNextPlayIndex(true);
                Logger.debug("play");
                playSong();
                break;
            case 2:
                ++musicManager.currentIndex;
                musicManager.currentIndex = musicManager.currentIndex < count ? musicManager.currentIndex : 0;
                Logger.debug("play");
                playSong();
                break;
            case 1:
                // Mode 1 stops at the end: with count 5 and index 4, the index becomes 5, is set
                // back to the last queue entry and playback pauses.
                if (++musicManager.currentIndex >= count) {
                    musicManager.currentIndex = musicManager.musicList.size() - 1;
                    pausePlayback();
                    Logger.info("");
                    updateNotification();
                    updateWidget();
                } else {
                    Logger.debug("play");
                    playSong();
                }
                break;
            case 3:
                // Mode 3 keeps the same index, only pulling it back to 0 if it is out of range, so
                // the same song plays again.
                musicManager.currentIndex = musicManager.currentIndex < count ? musicManager.currentIndex : 0;
                Logger.debug("play");
                playSong();
                break;
        }
    }

    /**
     * Rebuilds the notification on notiThread: metadata and artwork first, then the playback state
     * once the session is ready. A newer call interrupts the previous thread.
     */
    private void updateNotification() {
        if (notiThread != null && !notiThread.isInterrupted()) notiThread.interrupt();
        notiThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (mediaSessionController != null) {
                    mediaSessionController.updateMetadataWithArt(musicManager.getCurrentSong(),
                            mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0, new ReadyCallback() {
                                @Override
                                public void onReady() {
                                    if (mediaSessionController != null) {
                                        mediaSessionController.refreshNotification(createPlaybackState());
                                    }
                                }
                            });
                }
            }
        }, "notiThread");
        notiThread.start();
    }

    public Song2 getCurrentMusic() {
        return musicManager.getCurrentSong();
    }

    /**
     * Stores the state and publishes it with the current position, speed and elapsedRealtime
     * timestamp, so session clients can keep advancing the position themselves. The playing flag
     * goes to PlayStateBus and a state-change broadcast follows.
     */
    private void setPlayerState(int newPlayerState) {
        Logger.trace("setNewState_newPlayerState=" + newPlayerState);

        playerState = newPlayerState;

        long position = mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();

        float speed = mediaPlayer == null ? 1 : mediaPlayer.getSpeed();

        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        stateBuilder.setActions(getPlaybackActions());
        stateBuilder.setState(playerState,
                position,
                speed,
                SystemClock.elapsedRealtime());

        PlayStateBus.getInstance().setPlaying(isPlaying());

        if (mediaSessionController != null) {
            mediaSessionController.updateNotification(stateBuilder);
        }
        try {
            sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(this).getPlaybackStateChangeAction()));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e);
        }
    }

    /**
     * Builds the same state as setPlayerState from the stored playerState without storing or
     * broadcasting anything; used when refreshing the notification.
     */
    private PlaybackStateCompat.Builder createPlaybackState() {
        long position = mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
        float speed = mediaPlayer == null ? 1 : mediaPlayer.getSpeed();
        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
        stateBuilder.setActions(getPlaybackActions());
        stateBuilder.setState(playerState,
                position,
                speed,
                SystemClock.elapsedRealtime());
        return stateBuilder;
    }

    // action masks for the stopped, paused, playing and any other state
    private long getPlaybackActions() {
        // Reads playerState at call time, so the mask always follows the state published last.
        int state = playerState;
        return state != 1 ? state != 2 ? state != 3 ? 3639L : 3379L : 3381L : 3126L;
    }


    @Override
    public void blue_next() {
        Logger.info("blue_next");
        Logger.info("next()");
        playNextSong();
    }

    @Override
    public void blue_pause() {
        Logger.info("blue_pause");
        pausePlayback();
    }

    @Override
    public void blue_play() {
        Logger.info("blue_play");
        Logger.debug("play");
        // playSong toggles, so this resumes a paused song but pauses one that is already playing
        // at the same index.
        playSong();
    }

    @Override
    public void blue_previous() {
        Logger.info("blue_previous");
        playPrevious();
    }

    @Override
    public void blue_changeFavorite() {
        toggleFavorite();
    }

    @Override
    public void blue_createLyricsWindow() {
        toggleLyricWindow();
    }

    @Override
    public void blue_onSeekTo(long position) {
        seekPosition(position);
    }

    @Override
    public void blue_setPlaybackSpeed(float speed) {
        onPlaybackSpeed(speed);
    }

    @Override
    public void onIdentifyPlay(List<Song2> songs) {
        if (musicManager.musicList == null) {
            musicManager.musicList = new ArrayList<>();
        }
        musicManager.replaceSongs(songs);
        musicManager.currentIndex = 0;
        playSong();
    }

    /**
     * Applies only while the song is prepared and playing. When the player rejects a speed, the
     * old speed is restored and the call retries 0.1 lower while the result stays at 1.0 or more:
     * 1.3 tries 1.2, then 1.1, then 1.0. A rejected 0.5 is not retried.
     */
    public void onPlaybackSpeed(float speed) {
        if (mediaPlayer != null && prepared && isPlaying()) {
            float currentSpeed = mediaPlayer.getSpeed();
            PlaybackParams playbackParams = mediaPlayer.setSpeed(speed);
            try {
                if (playbackParams != null)
                    mediaPlayer.setPlaybackParams(playbackParams);
                setPlayerState(playerState);
            } catch (IllegalArgumentException e) {
                mediaPlayer.setSpeed(currentSpeed);
                // Decimal arithmetic keeps the steps exact, so 1.3 becomes 1.2f and not 1.1999999f
                // as plain float subtraction would give.
                float decreasedSpeed = new BigDecimal(Float.toString(speed)).subtract(new BigDecimal(Float.toString(0.1f))).floatValue();
                if (decreasedSpeed >= 1.0f) {
                    onPlaybackSpeed(decreasedSpeed);
                }
            }
        }
    }

    /**
     * Applies only while prepared and playing; a rejected pitch is logged and the previous pitch
     * stays.
     */
    public void onPlaybackPitch(float pitch) {
        if (mediaPlayer != null && prepared && isPlaying()) {
            PlaybackParams playbackParams = mediaPlayer.setPitch(pitch);
            if (playbackParams != null) {
                try {
                    mediaPlayer.setPlaybackParams(playbackParams);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.error(e);
                }
            }
        }
    }

    /**
     * Used once by the next playThread load, which seeks there and then clears it.
     */
    public void setContinuePlay(long currentPosition) {
        continuePosition = currentPosition;
    }

    /**
     * Cancels any running timer first, so a value of 0 simply cancels. The remaining time is saved
     * every second. At the end the saved state is cleared and playback either pauses at once or,
     * when the finish-last-song option is set, pauses after the current song.
     */
    public void startSleepTimer(long realTimeToLeft) {
        stopSleepTimer();

        if (realTimeToLeft == 0) return;

        sleepTimer = new CountDownTimer(realTimeToLeft, 1000) {
            @Override
            public void onFinish() {
                SleepTimerPrefs.setRemainingTime(MusicService.this, 0L);
                SleepTimerPrefs.setSelectedOption(MusicService.this, 0);
                if (SleepTimerPrefs.isFinishLastSong(MusicService.this)) {
                    stopAfterCurrent = true;
                } else {
                    pausePlayback();
                }
            }

            @Override
            public void onTick(long millisUntilFinished) {
                SleepTimerPrefs.setRemainingTime(MusicService.this, millisUntilFinished);
            }
        };
        sleepTimer.start();
    }

    /**
     * Cancels the timer and sets the saved remaining time to 0; nothing happens if no timer was
     * started.
     */
    public void stopSleepTimer() {
        if (sleepTimer != null) {
            sleepTimer.cancel();
            SleepTimerPrefs.setRemainingTime(this, 0L);
        }
    }

    /**
     * Refreshes every widget on its own thread, separate from the thread used by updateWidget; a
     * newer call interrupts the previous one.
     */
    public void initWidget() {
        if (widgetThread2 != null && !widgetThread2.isInterrupted()) {
            widgetThread2.interrupt();
        }
        widgetThread2 = new Thread(new Runnable() {
            @Override
            public void run() {
                WidgetController.updateAllWidgets(MusicService.this);
            }
        }, "widgetThread2");
        widgetThread2.start();
    }

    /**
     * Writes the setting twice: through AppPreferences and as "key_desktop_lyrics" in the
     * "preferences_settings" file.
     */
    public void setShowDesktopLyrics(boolean isShow) {
        Logger.debug("setShowWindowLyrics");
        AppPreferences.setDesktopLyricsShown(this, isShow);

        SharedPreferences.Editor editor = getSharedPreferences("preferences_settings", Context.MODE_PRIVATE).edit();
        editor.putBoolean("key_desktop_lyrics", isShow);
        editor.apply();
    }

    public void setLockDesktopLyrics(boolean isLock) {
        AppPreferences.setDesktopLyricsLocked(this, isLock);
    }

    /**
     * Main-thread handler that holds the service weakly, so queued messages do not keep a
     * destroyed service alive. 0x01 finishes initialisation, 0x1f6 plays the next song, 0x1f7
     * pauses, and any other code such as the 3 sent by requestFocus falls through to default.
     */
    private static class MusicHandler extends Handler {

        private WeakReference serviceRef;

        public MusicHandler(MusicService service) {
            super(Looper.getMainLooper());
            serviceRef = new WeakReference(service);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MusicService service = (MusicService) serviceRef.get();
            if (service != null) {
                switch (msg.what) {
                    case 0x01:
                        if (service.mediaActionHandler.getBundle() != null) {
                            service.mediaActionHandler.startIdentify(service, service.mediaActionHandler.getBundle());
                        }
                        service.initWidget();
                        service.updateNotification();
                        service.sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getServiceLoadDataFinishAction()));
                        break;
                    case 0x1f6:
                        service.playNextSong();
                        break;
                    case 0x1f7:
                        service.pausePlayback();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The intent carries artist and track. The session id is the real one while playing, 0 when
     * stopped and isReceiver is true, and the real one when stopped and isReceiver is false. With
     * no player, no id extra is added.
     */
    private void sendEqSessionBroadcast(Song2 song, String action, boolean isReceiver) {
        Logger.verbose("setBroadcastEq_isReceiver=" + isReceiver);
        if (song == null) return;
        Intent intent = new Intent(action);
        intent.putExtra("artist", song.getArtist());
        intent.putExtra("track", song.getTitle());
        if (mediaPlayer != null) {
            Logger.verbose("setBroadcastEq_isPlaying()=" + isPlaying());
            int sessionId = 0;
            if (isPlaying()) {
                sessionId = mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
                intent.putExtra("id", sessionId);
            } else {
                Logger.verbose("setBroadcastEq_isReceiver=" + isReceiver);
                if (isReceiver) {
                    intent.putExtra("id", 0);
                } else {
                    sessionId = mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
                    intent.putExtra("id", sessionId);
                }
            }
            Logger.verbose("Music send Eq SessionId = " + sessionId);
        }
        sendBroadcast(intent);
    }

    /**
     * Lets the next permanent focus loss pass without pausing; the focus listener restores the
     * flag straight after that loss.
     */
    public void abandonBeInFocus(){
        audioFocusAllowed = false;
    }

    /**
     * Asks for permanent focus on the music stream. An IllegalArgumentException is logged and
     * playback goes on without focus.
     */
    private void requestFocus() {
        if (musicHandler != null) {
            musicHandler.sendEmptyMessage(3);
        }
        try {
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (IllegalArgumentException e) {
            Logger.debug(e.getMessage());
        }
    }

    /**
     * Gain restores full volume and, when nothing is playing, clears pausedByFocus without
     * resuming. Permanent loss pauses unless suppressed once, transient loss pauses, and a
     * duckable loss lowers the volume to 0.2 and keeps playing.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            Logger.debug("go to this...2");
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(1.0f, 1.0f);
                    }
                    Logger.logCaller();
                    if (!isPlaying() && pausedByFocus) {
                        pausedByFocus = false;
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (isPlaying()) {
                        pausedByFocus = true;
                        if (audioFocusAllowed) {
                            Logger.logCaller();
                            pausePlayback();
                        }
                    } else {
                        pausedByFocus = false;
                    }
                    audioFocusAllowed = true;
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Logger.logCaller();
                    if (isPlaying()) {
                        pausedByFocus = true;
                        Logger.logCaller();
                        pausePlayback();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Logger.logCaller();
                    if (isPlaying()) {
                        pausedByFocus = true;
                    } else {
                        pausedByFocus = false;
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.setVolume(.2f, .2f);
                    }
                    break;
            }
        }
    };

    private void restartEffect() {
        restartAudioEffect();
    }

    /**
     * Lyric ticker: each run refreshes widgets and the desktop lyric window, schedules itself
     * again in 2000 ms, and on a new thread pushes the current lyric line to session metadata when
     * Bluetooth is connected and the line has changed.
     */
    private static final class LyricRunnable implements Runnable {
        private final WeakReference<MusicService> serviceRef;

        public LyricRunnable(MusicService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void run() {
            MusicService service = serviceRef.get();
            if (service != null) {
                updateWidgetStatic(service);
                DesktopLyricWindow.refresh();
                if (service.musicHandler != null) {
                    // Removing before posting keeps only one pending tick, even if run was also
                    // posted from elsewhere.
                    service.musicHandler.removeCallbacks(service.lyricRunnable);
                    service.musicHandler.postDelayed(service.lyricRunnable, 2000);
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Song2 music = service.getCurrentMusic();
                            if (music != null && MediaNotificationManager.isBluetoothConnected()) {
                                if (service.lyricsList != null) {
                                    // Works on a copy because a lyrics broadcast on the main
                                    // thread can replace lyricsList while this thread searches it.
                                    List<LyricLine> lyricLists = new ArrayList<>(service.lyricsList);
                                    if (!lyricLists.isEmpty()) {
                                        // Chooses the line for the current playback position, so
                                        // the metadata follows the song as it plays.
                                        int index = LyricIndexFinder.findIndex(lyricLists, service.getCurrentPlayProgress());
                                        String currentLyric = lyricLists.get(index).getText();
                                        if (!TextUtils.equals(service.lyricText, currentLyric)) {
                                            service.lyricText = currentLyric;
                                            Logger.trace("\u84dd\u7259\u6b4c\u8bcd\u663e\u793a=[" + currentLyric + "]");
                                            if (service.mediaSessionController != null) {
                                                service.mediaSessionController.updateLyricMetadata(currentLyric, music.getTitle(), music.getArtist());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    });
                    thread.start();
                }
            }
        }
    }

    /**
     * Replaces any pending refresh with a single new one on the main looper; widgetRunnable then
     * moves the work to a thread.
     */
    private void updateWidget() {
        if (widgetHandler != null) {
            widgetHandler.removeCallbacks(widgetRunnable);
            widgetHandler.post(widgetRunnable);
        }
    }

    /**
     * Called by the lyric ticker; once the player is gone the ticker is stopped instead of
     * refreshing widgets.
     */
    private void updateWidgetState() {
        if (mediaPlayer == null) {
            if (musicHandler != null) {
                musicHandler.removeCallbacks(lyricRunnable);
            }
            return;
        }
        WidgetController.refreshWidgets(this);
    }

    /**
     * Fades out if playing, leaves foreground mode and broadcasts the finish-app action for the
     * UI. The service itself is not stopped here.
     */
    private void exitApp() {
        if (mediaPlayer != null && isPlaying()) {
            mediaPlayer.pauseWithFade(new FadingMediaPlayer.PauseCallback() {
                @Override
                public void onDone() {
                    updateWidget();
                }
            });
        }
        if (mediaSessionController != null) {
            mediaSessionController.stopForegroundNotification(this);
        }
        sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getFinishAppAction()));
    }

    private void setEffect(boolean isPlaying) {
        Logger.trace("setEffect");

    }

    /**
     * Broadcasts playing or stopped according to the player's current state, refreshes widgets and
     * resets reverb. Both calls in this class pass false for applyEffect.
     */
    private void onMusicChanged(Song2 currentSong, boolean applyEffect) {
        Logger.logCaller();
        if (isPlaying()) {
            sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getMusicPlayingAction()));
        } else {
            sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getMusicStopAction()));
        }
        updateWidget();
        if (applyEffect) {
            setEffect(isPlaying());
        }
        resetReverb();
    }

    private static void updateWidgetStatic(MusicService service) {
        service.updateWidgetState();
    }

    /**
     * Binds lyrics only when the current song differs from the last bound one, or when reset is
     * true. The callback logs an analytics event: -2 is a failure reported once per song, 1 a
     * local match, 2 a download; other codes log nothing.
     */
    private void autoBindLyrics(boolean reset) {
        Song2 current = getCurrentMusic();
        if (current != null && (lastMusicId != current.getId() || reset)) {
            lastMusicId = current.getId();
            ReceiverActions.bindLyrics(this,
                    current.getId(), current.getTitle(),
                    current.getAlbum() == null ? "" : current.getAlbum(),
                    ArtworkManager.getDefault(), true, false, new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer integer) {
                            Pair<String, String> push = null;
                            if (integer == -2) {
                                if (!failedIds.contains(current.getId())) {
                                    failedIds.add(current.getId());
                                    push = new Pair<>("type_", "download_failed");
                                }
                            } else if (integer == 1) {
                                push = new Pair<>("type_", "search_local_succeed");
                            } else if (integer == 2) {
                                push = new Pair<>("type_", "download_succeed");
                            }
                            if (push != null) {
                                Logger.debug("automatically_bind_lyrics " + push.first + push.second);
                                LyricsBinder.logEvent(MusicService.this, "automatically_bind_lyrics", push);
                            }
                            return null;
                        }
                    });
        }
    }

    private void toggleFavorite() {
        if (musicManager != null) {
            Song2 song = musicManager.getCurrentSong();
            if (song != null) {
                // Source type 7 songs cannot be favourited; a toast is shown instead and nothing
                // is stored.
                if (song.getSourceType() == 7) {
                    PlaylistSyncHelper.showToast(musicManager);
                } else {
                    AudioRepository.toggleFavorite(musicManager, song.getId());
                    Bundle extras = new Bundle();
                    // The extra lets receivers of the update action tell a favourite change apart
                    // from other updates.
                    extras.putBoolean("bundle_from_favorite", true);
                    sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction()
                    ).putExtras(extras));
                    updateNotification();
                    updateWidget();
                    sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateFavoriteListAction()));
                }
            }
        }
    }

    /**
     * Switches to the next play mode, then refreshes widgets and listeners so they show it.
     */
    private void updateQueue() {
        if (musicManager != null) {
            musicManager.nextPlayMode();
            updateWidget();
            sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction()
                    ));
        }
    }

    /**
     * Cycles through three states: hidden becomes shown; shown and locked becomes unlocked and
     * stays shown; shown and unlocked becomes hidden. The notification and widgets are refreshed
     * after each step.
     */
    private void toggleLyricWindow() {
        if (AppPreferences.isDesktopLyricsShown(this)) {
            if (AppPreferences.isDesktopLyricsLocked(MusicService.this)) {
                AppPreferences.setDesktopLyricsLocked(MusicService.this, false);
                DesktopLyricWindow.unlock();
            } else {
                Logger.debug("setShowWindowLyrics");
                AppPreferences.setDesktopLyricsShown(this, false);
                removeDesktopLyric();
            }
        } else {
            Logger.debug("setShowWindowLyrics");
            AppPreferences.setDesktopLyricsShown(this, true);
            createDesktopLyric();
        }
        updateNotification();
        updateWidget();
    }

    private void createLyricWindow() {
        DesktopLyricWindow.show(this, AppPreferences.isDesktopLyricsLocked(this), this);
    }

    public void removeDesktopLyric() {
        DesktopLyricWindow.remove();
    }

    /**
     * Opens the floating window only when the device allows it and "open_floating" is on; without
     * overlay permission the permission screen opens with type 100.
     */
    private void showSlideWindow() {
        Logger.debug("createSlideMusic");
        if (DeviceUtils.isFloatingDisabled(this)) {

        } else {
            if ((Boolean) PrefsUtil.getPreference(this, "open_floating", Boolean.FALSE)) {
                if (PermissionHelper.getInstance().canDrawOverlays(this)) {
                    createSwipeWindow(this);
                } else {
                    Logger.debug("gotoGetPermission");
                    gotoPermissionActivity(100);
                }
            }
        }
    }

    public void removeSlideMusic() {
        FloatWindowManager.getInstance().release();
    }

    /**
     * Plugging in plays when "key_insert_play" is on and nothing is playing; unplugging pauses
     * when "key_pullout_pause" is on and a song is playing. Both preferences are on by default.
     */
    private void handleHeadset(boolean isHeadsetOn) {
        Logger.trace("doWithHeadset_isHeadsetOn=" + isHeadsetOn);
        boolean insert = (Boolean) PrefsUtil.getPreference(this, "key_insert_play", Boolean.TRUE);
        boolean pull = (Boolean) PrefsUtil.getPreference(this, "key_pullout_pause", Boolean.TRUE);
        if (mediaPlayer != null) {
            if (isHeadsetOn && insert && !isPlaying()) {
                Logger.debug("play");
                playSong();
            } else if (!isHeadsetOn && pull && isPlaying()) {
                pausePlayback();
                updateWidget();
                Logger.info("");
            }
        }
    }

    /**
     * Sets this service as the window listener only when none is set, then shows the window.
     */
    public void createSwipeWindow(Context context) {
        if (FloatWindowManager.getInstance().getListener() == null) {
            FloatWindowManager.getInstance().setListener(this);
        }
        FloatWindowManager.getInstance().show(this);
    }

    /**
     * Shows the lyric window only while playing. If the setting is on but overlay permission is
     * missing, the setting is turned off and the permission screen opens with type 101.
     */
    public void createDesktopLyric() {
        if (AppPreferences.isDesktopLyricsShown(this)) {
            if (PermissionHelper.getInstance().canDrawOverlays(this)) {
                if (isPlaying()) {
                    createLyricWindow();
                }
            } else {
                setShowDesktopLyrics(false);
                gotoPermissionActivity(101);
            }
        }
    }

    /**
     * Tries three sources in order: the song's own artwork path, then the album art Uri, then the
     * default resource. With a queue limit of 110 the first two also get CoverTransformation. The
     * default resource goes through a CustomTarget that sets the drawable directly, without
     * cropping.
     */
    public void displayAlbumImage(Context context, ImageView albumImage, long albumId, long musicId, int defultArtRes) {
        Context applicationContext = context.getApplicationContext();

        if (BaseMusicApplication.getInstance().getQueueLimit() == 110) {
            String localCoverPath = ArtworkLoader.Companion.getSongArtwork(context, musicId, albumId);
            if (!TextUtils.isEmpty(localCoverPath)) {
                Glide.with(applicationContext)
                        .load(localCoverPath)
                        .error(defultArtRes)
                        .centerCrop()
                        .placeholder(defultArtRes)
                        .transform(new CoverTransformation(applicationContext))
                        .into(albumImage);
            } else {
                String encrCoverPath = CoverFinder.albumArtUri(applicationContext, albumId);
                if (!TextUtils.isEmpty(encrCoverPath)) {
                    Glide.with(applicationContext)
                            .load(encrCoverPath)
                            .error(defultArtRes)
                            .centerCrop()
                            .placeholder(defultArtRes)
                            .transform(new CoverTransformation(applicationContext))
                            .into(albumImage);
                } else {
                    Glide.with(applicationContext)
                            .load(defultArtRes)
                            .placeholder(defultArtRes)
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    if (albumImage != null) {
                                        albumImage.setImageDrawable(resource);
                                    }
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    if (albumImage != null) {
                                        albumImage.setImageDrawable(errorDrawable);
                                    }
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {

                                }
                            });
                }
            }
        } else {
            String localCoverPath = ArtworkLoader.Companion.getSongArtwork(context, musicId, albumId);
            if (!TextUtils.isEmpty(localCoverPath)) {
                Glide.with(applicationContext).load(localCoverPath).error(defultArtRes).centerCrop().placeholder(defultArtRes).into(albumImage);
            } else {
                String encrCoverPath = CoverFinder.albumArtUri(applicationContext, albumId);
                if (!TextUtils.isEmpty(encrCoverPath)) {
                    Glide.with(applicationContext).load(encrCoverPath).error(defultArtRes).centerCrop().placeholder(defultArtRes).into(albumImage);
                } else {
                    Glide.with(applicationContext).load(defultArtRes).error(defultArtRes).placeholder(defultArtRes).into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            if (albumImage != null)
                                albumImage.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            if (albumImage != null)
                                albumImage.setImageDrawable(errorDrawable);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
                }
            }
        }
    }

    @Override
    public void desktop_close() {
        setShowDesktopLyrics(false);
        updateNotification();
        updateWidget();
    }

    @Override
    public long desktop_getCurrentPosition() {
        return getCurrentPlayProgress();
    }

    @Override
    public long desktop_getDuration() {
        return getCurrentPlayDuration();
    }

    @Override
    public int desktop_getTextColor() {
        return AppPreferences.getLyricTextColor(this);
    }

    @Override
    public float desktop_getTextSize() {
        // Stored size of the lyric text, 13 when nothing is saved.
        return (Float) PrefsUtil.getPreference(this, "key_desktop_lyric_size", 13.0f);
    }

    @Override
    public String desktop_getTitle() {
        if (BaseMusicApplication.getInstance().getCurrentSong() != null) {
            return BaseMusicApplication.getInstance().getCurrentSong().getTitle();
        } else {
            return null;
        }
    }

    @Override
    public boolean desktop_isPlaying() {
        return isPlaying();
    }

    @Override
    public void desktop_lock() {
        Toast.makeText(this, StringIds.desktopLyricsLocked, Toast.LENGTH_SHORT).show();
        setLockDesktopLyrics(true);
        updateNotification();
        updateWidget();
    }

    @Override
    public void desktop_playNext(boolean isNext) {
        if (isNext) {
            playNextSong();
        } else {
            playPrevious();
        }
    }

    @Override
    public void desktop_playOrPause() {
        // Goes through the toggle broadcast, so the receiver runs playSong on the main thread.
        sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()));
    }

    @Override
    public void desktop_saveTextColor(int color) {
        AppPreferences.setLyricTextColor(this, color);
        sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateSettingsLyricsAction()));
    }

    @Override
    public void desktop_saveTextSize(float size) {
        PrefsUtil.putPreference(this, "key_desktop_lyric_size", size);
        sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateSettingsLyricsAction()));
    }

    @Override
    public void desktop_startMainActivity() {
        Intent intent = IntentUtils.createIntent(this, BaseMusicApplication.getInstance().getPlayerActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public String desktop_getUpdateMusicInfoAction() {
        return ActionNames.getOrCreate(this).getUpdateMusicAction();
    }

    @Override
    public String desktop_getUpdatePlayStateAction() {
        return ActionNames.getOrCreate(this).getPlaybackStateChangeAction();
    }

    @Override
    public List<Song2> float_getAllMusicList() {
        return BaseMusicApplication.getInstance().playlistManager.getList();
    }

    @Override
    public Song2 float_getCurrentMusic() {
        return BaseMusicApplication.getInstance().getCurrentSong();
    }

    @Override
    public long float_getCurrentPosition() {
        return getCurrentPlayProgress();
    }

    @Override
    public long float_getDuration() {
        return getCurrentPlayDuration();
    }

    @Override
    public List<Song2> float_getFavoriteList() {
        return AudioRepository.getFavoriteList(this);
    }

    @Override
    public List<Song2> float_getQueueList() {
        return BaseMusicApplication.getInstance().musicList;
    }

    @Override
    public int float_getQueuePosition() {
        return BaseMusicApplication.getInstance().currentIndex;
    }

    @Override
    public int float_getPlayMode() {
        if (musicManager != null) {
            // Turns the stored modes 1 to 4 into 0 to 3; for example mode 4 gives 3, and anything
            // out of range gives 0.
            int mode = musicManager.playMode - 1;
            if (mode >= 0 && mode < 4) return mode;
        }
        return 0;
    }

    @Override
    public List<Song2> float_getRecentlyList() {
        return MusicRepository.getRecentSongs(this);
    }

    @Override
    public String float_getUpdateMusicInfoAction() {
        return ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction();
    }

    @Override
    public boolean float_isFavorite() {
        if (BaseMusicApplication.getInstance().getCurrentSong() != null) {
            return AudioRepository.isFavorite(this, BaseMusicApplication.getInstance().getCurrentSong().getId());
        }
        return false;
    }

    @Override
    public boolean float_isPlaying() {
        return isPlaying();
    }

    @Override
    public void float_loadItemCover(ImageView albumCover, long albumId, long musicId) {
        displayAlbumImage(this, albumCover, albumId, musicId, DisplayUtils.getDefaultArtRes(this));
    }

    @Override
    public void float_playList(List<Song2> songs, int position) {
        BaseMusicApplication.getInstance().replaceSongs(songs);
        BaseMusicApplication.getInstance().currentIndex = position;
        sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()));
    }

    @Override
    public void float_playNext(boolean isNext) {
        if (isNext) {
            playNextSong();
        } else {
            playPrevious();
        }
    }

    @Override
    public void float_playOrPause() {
        sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()));
    }

    @Override
    public void float_seekTo(long progress) {
        seekPosition(progress);
    }

    @Override
    public void float_changePlayMode() {
        // The mode change is broadcast before the update, so listeners read the new mode when they
        // refresh.
        sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getChangeModeAction()));
        sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction()));
    }

    @Override
    public void float_toggleFavorite() {
        if (BaseMusicApplication.getInstance().getCurrentSong() != null) {
            AudioRepository.toggleFavorite(BaseMusicApplication.getInstance(), BaseMusicApplication.getInstance().getCurrentSong().getId());
            sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateMusicAction()));
            sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdatePlaylistAction()));
            updateNotification();
            updateWidget();
        }
    }

    @Override
    public String float_getUpdatePlayStateAction() {
        return ActionNames.getOrCreate(this).getPlaybackStateChangeAction();
    }

    @Override
    public String float_getUpdatePlaylistAction() {
        return ActionNames.getOrCreate(this).getUpdatePlaylistAction();
    }

    @Override
    public void float_removeSlide() {
        PrefsUtil.putPreference(this, "open_floating", Boolean.FALSE);
        Toast.makeText(this, getString(StringIds.floatingWindowClosed), Toast.LENGTH_SHORT).show();
        sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getRemoveFloatingViewAction()));
    }

    @Override
    public void float_startMainActivity() {
        Intent intent = IntentUtils.createIntent(this, BaseMusicApplication.getInstance().getPlayerActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public int effect_getSessionId() {
        // Uses the player's getSafeAudioSessionId instead of getAudioSessionId; 0 when there is no
        // player.
        return mediaPlayer != null ? mediaPlayer.getSafeAudioSessionId() : 0;
    }

    @Override
    public void effect_attachAuxEffect(int effectId) {
        if (mediaPlayer != null) mediaPlayer.attachAuxEffect(effectId);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mSessionID = mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;

        if (intent != null) {
            if (intent.getExtras() != null) {
                Logger.debug("bundle is not null");
            }
            String action = intent.getAction();
            if (action != null) {
                if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction())) {
                    Logger.debug("play");
                    playSong();
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getNextAction())) {
                    Logger.info("NEXT_ACTION");
                    playNextSong();
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getPreviousAction())) {
                    playPrevious();
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getChangeModeAction())) {
                    updateQueue();
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getChangeFavoriteAction())) {
                    toggleFavorite();
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getUpdateWidgetListViewAction())) {
                    updateWidget();
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getItemClickAction())) {
                    int position = intent.getIntExtra("LIST_POSITION", 0);
                    BaseMusicApplication manager = BaseMusicApplication.getInstance();
                    // Acts only on a valid position whose song differs from the current one, so
                    // tapping the song already loaded does not toggle it.
                    if (manager.musicList != null && manager.musicList.size() > 0 && position >= 0
                            && position < manager.musicList.size()
                            && (manager.getCurrentSong() == null
                            || manager.getCurrentSong().getId() != manager.musicList.get(position).getId())) {
                        manager.currentIndex = position;
                        manager.sendBroadcast(IntentUtils.createActionIntent(BaseMusicApplication.getInstance(), ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction()));
                    }
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getWakeupExitAction())) {
                    exitApp();
                } else if (action.equals(ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getCreateLyricsWindowAction())) {
                    Logger.debug("createLyricWindow");
                    toggleLyricWindow();
                }
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, which is why
        // the null intent case above is handled.
        return START_STICKY;
    }
}
