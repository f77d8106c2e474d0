/*
 * Application base class that holds the app's shared playback state and starts its libraries. A
 * library list behind playlistManager feeds the play queue musicList, which checkMusicList refills
 * from it when empty; shuffledList mirrors the queue and is shuffled only in play mode 4.
 * replaceSongs and addSongs rebuild shuffledList from the queue and then call shuffleIfRandom, and
 * replaceSongs raises a flag that isQueueChanged reads once. onCreate stores the instance that
 * getInstance and initLibraries rely on, so it must run before either. Subclasses name their
 * activity and service classes and decide whether ads are enabled.
 */
package app.res.dimens;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fenvaro.marquee.MarqueeOnePixelActivity;
import com.fenvaro.musiccutter.utils.MusicCutterLibrary;
import com.fenvaro.musiclib.activity.ForegroundPixelActivity;
import com.fenvaro.musiclib.activity.LockScreenActivity;
import com.fenvaro.musiclib.service.MusicService;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.musiclib.utils.OutAdsInterface.MusicCutterAdLoader;
import com.fenvaro.musiclib.utils.OutAdsInterface.MusicWidgetAdLoader;
import com.fenvaro.musiclib.utils.OutAdsInterface.SoundEffectAdLoader;
import com.fenvaro.musiclib.widget.lib.WidgetApp;
import com.fenvaro.musicwidget.activity.WidgetOnePixelActivity;
import com.fenvaro.musicwidget.utils.MusicWidgetLibrary;
import com.fenvaro.musiceffect.utils.EffectConfig;
import com.fenvaro.musiceffect.utils.SoundEffectLibrary;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fenvaro.android.xmlparser.application.AbstractApplication;

import artwork.ArtworkManager;
import app.data.PrefsUtil;

import app.display.AppConstants;
import app.display.CommonUtils;
import app.display.DeviceUtils;
import app.display.ElapsedTimer;
import app.display.ThemeChecker;

import app.ids.IdInitializer;
import app.display.ArtworkLoader;
import logging.Logger;
import app.lyric.DesktopLyricWindow;
import model.Playlist;
import model.Song2;
import app.promotion.AdsViewHandler;
import app.theme.AdManager;
import app.theme.WallpaperHelper;
import widget.control.WidgetController;

public abstract class BaseMusicApplication extends AbstractApplication {

    public static String language = "";
    public static float alphaFactor = 0.85f;

    private final String tag = "CooApplication";
    /**
     * Set in onCreate right after super.onCreate; null before that, which getInstance and
     * initLibraries both see.
     */
    private static BaseMusicApplication instance;

    public static int sessionCount = 0;
    public boolean logEnabled = true;

    public int defaultCover;
    public int landscapeCover;

    public boolean initialized = false;
    private boolean paused = false;


    /**
     * Library list reached through playlistManager; kept apart from the queue so checkMusicList
     * can rebuild the queue from it.
     */
    private final List<Song2> allSongs = new ArrayList<>();
    /**
     * The play queue; currentIndex points into it and getCurrentSong reads it. It is public and
     * reassignable, so the readers in this class check it for null first.
     */
    public List<Song2> musicList = new ArrayList<>();
    /**
     * Second copy of the queue's songs, refilled from it on replace and add and shuffled in place
     * when playMode is 4.
     */
    public List<Song2> shuffledList = new ArrayList<>();
    public final PlaylistManager playlistManager = new PlaylistManager();
    /**
     * Parallel to songPositions: the skin index at position k belongs to the song id at position
     * k. Neither list is cleared in this class, so ids stay recorded after their songs leave the
     * library.
     */
    public final List<Long> songIds = new ArrayList<>();
    public final List<Integer> songPositions = new ArrayList<>();

    /**
     * Inner class, so it reads and writes the outer allSongs, songIds, songPositions and
     * cachedPaths directly.
     */
    public class PlaylistManager {
        /**
         * Copies the new list into the library, then, only when skins are in use, gives skin
         * indexes to songs. The index comes from the song's slot, null slots included: with 2
         * skins, slots 0 to 4 get 0, 1, 0, 1, 0. On the first fill ids are added without a
         * duplicate check, so an id appearing twice is recorded twice; later fills skip ids
         * already recorded.
         */
        public void replaceAll(List<Song2> list) {
            try {
                allSongs.clear();
                allSongs.addAll(list);
                if (DeviceUtils.usesSkins(BaseMusicApplication.this)) {
                    // Skin paths load once and are reused; their count is the modulus used below.
                    if (cachedPaths == null) {
                        cachedPaths = WallpaperHelper.loadMusicSkins(BaseMusicApplication.this);
                    }
                    // Every song not seen before gets a skin index, cycling through the available skins.
                    int count = songPositions.size();
                    if (count == 0) {
                        for (int i = 0; i < allSongs.size(); i++) {
                            if (allSongs.get(i) == null) continue;
                            int index = i % cachedPaths.size();
                            songIds.add(allSongs.get(i).getId());
                            songPositions.add(index);
                        }
                    } else {
                        for (int i = 0; i < allSongs.size(); i++) {
                            Song2 track = allSongs.get(i);
                            if (track != null) {
                                long id = track.getId();
                                // contains scans the whole id list, so this pass costs time in
                                // proportion to songs times recorded ids.
                                if (!songIds.contains(id)) {
                                    int idx = i % cachedPaths.size();
                                    songIds.add(id);
                                    songPositions.add(idx);
                                }
                            }
                        }
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                // An out-of-bounds error is printed and ends the call, leaving the library and
                // index lists as far as they got.
                e.printStackTrace();
            }
        }

        public boolean isEmpty2() {
            return allSongs.isEmpty();
        }

        public int size2() {
            return allSongs.size();
        }

        public List<Song2> getList() {
            return allSongs;
        }

        public void removeAt(int i) {
            Logger.info("AllMusic_remove");
            // Indexes at or past the end are ignored instead of throwing.
            if (i < allSongs.size()) {
                allSongs.remove(i);
            }
        }
    }

    private int retries;
    private int pageIndex;
    private int sortMode;
    private int lastPosition;
    private int lyricOffset;
    private int volume;
    private int timeout;
    private int fadeDuration;
    private int textSize;
    private int lineSpacing;
    private int shuffleMode;
    public int playMode;
    public int currentIndex;
    private int dimAmount;
    public static String lyricDir;

    private int themeColor = DrawableIds.defaultTheme;
    private int primaryColor = ResColor.primaryColor;
    private int secondaryColor = ResColor.primaryColor;
    private int accentColor = ResColor.accentColor;
    private int dimColor = ResColor.dimColor;
    private int hueShift = DrawableIds.defaultHue;

    /**
     * Filled lazily by replaceAll the first time skins are in use; null until then.
     */
    private ArrayList<String> cachedPaths = null;

    public int historyLimit = 20;

    public int imageAlpha = 100;
    public int mode;
    public int adCount = 0;
    public int coverRadius = 200;
    public boolean autoPlay = false;
    public boolean loopEnabled = false;
    public int volumeLevel = 0;
    public int queueLimit = 110;
    public boolean notifyEnabled = false;


    public boolean headsetConnected = false;
    /** Set when a new list replaces the queue, and cleared when the service reads it. */
    private boolean queueChanged = false;
    public List<Playlist> pendingItems;
    private boolean firstLaunch = true;

    /**
     * Reports true at the first output device that is a wired headset, wired headphones or a
     * Bluetooth A2DP or SCO link. Any exception, including one from a null context, is printed and
     * yields false.
     */
    private boolean hasHeadsetOutput(Context context) {
        try {
            AudioManager am = (AudioManager) context.getSystemService(AUDIO_SERVICE);
            if (am == null) return false;
            AudioDeviceInfo[] devices = am.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (int i = 0; i < devices.length; i++) {
                AudioDeviceInfo dev = devices[i];
                int type = dev.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                        || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Passed to DesktopLyricWindow.init in onCreate; does nothing while MusicService has no
     * instance.
     */
    private static void setDesktopLyricVisible(boolean visible) {
        if (MusicService.getInstance() != null) {
            if (visible) {
                MusicService.getInstance().createDesktopLyric();
            } else {
                MusicService.getInstance().removeDesktopLyric();
            }
        }
    }

    public abstract Class<?> getMainActivityClass();

    public abstract Class<?> getPlayerActivityClass();

    public abstract Class<?> getServiceClass();

    public abstract Class<?> getWidgetActivityClass();

    public abstract void onEvent(int value);


    /**
     * Copies the list into the queue and into shuffledList, shuffles in mode 4 and raises
     * queueChanged. A null queue skips the copies but the flag is still raised; any exception is
     * swallowed, and if it comes before the flag line the flag stays unset.
     */
    public void replaceSongs(List<Song2> list) {
        try {
            if (musicList != null) {
                musicList.clear();
                musicList.addAll(list);

                if (shuffledList != null) {
                    shuffledList.clear();
                    shuffledList.addAll(list);
                }
            }
            shuffleIfRandom();
            queueChanged = true;
        } catch (Exception ignored) {
        }
    }

    /**
     * Read-and-clear: the first call after replaceSongs returns true, later calls false. addSongs
     * does not raise the flag.
     */
    public boolean isQueueChanged() {
        boolean changed = queueChanged;
        queueChanged = false;
        return changed;
    }

    /**
     * Modes run 1 to 4 and anything above 4 wraps to 1, so nextPlayMode from 4 goes to 5 and then
     * 1. Mode 1 resets shuffledList to queue order, mode 4 reshuffles it, and modes 2 and 3 leave
     * it as it is. A value of 0 or below matches no case and shows no toast, but is still saved
     * under play_mode.
     */
    public void setPlayMode(int playbackMode) {
        playMode = playbackMode;
        if (playMode > 4) playMode = 1;
        switch (playMode) {
            case 1:
                if (shuffledList != null && musicList != null) {
                    shuffledList.clear();
                    shuffledList.addAll(musicList);
                }
                Toast.makeText(getApplicationContext(), StringIds.playModeAll, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(getApplicationContext(), StringIds.playModeSingle, Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(getApplicationContext(), StringIds.playModeOrder, Toast.LENGTH_SHORT).show();
                break;
            case 4:
                shuffleIfRandom();
                Toast.makeText(getApplicationContext(), StringIds.playModeShuffle, Toast.LENGTH_SHORT).show();
                break;
        }
        PrefsUtil.putPreference(getApplicationContext(), "play_mode", playMode);
    }

    public void nextPlayMode() {
        playMode++;
        setPlayMode(playMode);
    }


    /**
     * Compares by id, so a copy made by addSongs also counts as the current song. getCurrentSong
     * may reset currentIndex as a side effect.
     */
    public boolean isCurrentSong(Song2 song) {
        Song2 current = getCurrentSong();
        return current != null && song != null && song.getId() == current.getId();
    }


    /**
     * Setup order matters: ArtworkManager is initialized before it is configured, and the headset
     * check reads the static instance, so this must run after onCreate or the check reports false.
     */
    protected void initLibraries() {
        Logger.info(ElapsedTimer.elapsedText());

        ArtworkManager.init(this);
        ArtworkManager.setEnabled(false);
        ArtworkManager.setLoader(new ArtworkLoader());
        WidgetController.setAppManager(new WidgetApp());
        MusicWidgetLibrary.init(MusicWidgetAdLoader.class.getName());
        SoundEffectLibrary.init(SoundEffectAdLoader.class.getName());
        MusicCutterLibrary.init(MusicCutterAdLoader.class.getName());
        AdManager.INSTANCE.setAdLoader(new AdsViewHandler());
        AdsHelper.getInstance(this).initialize();
        headsetConnected = hasHeadsetOutput(instance);
        AppConstants.initScreenMetrics(this);

        // The path ends in a separator so file names can be appended directly; the folder is
        // created if missing.
        lyricDir = getExternalFilesDir("lyric") + File.separator;
        File dir = new File(lyricDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Low memory clears Glide's memory cache. On trim, a hidden UI clears it fully, and every
        // level is also passed to Glide's own trimming.
        registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onConfigurationChanged(android.content.res.Configuration newConfig) {
            }

            @Override
            public void onLowMemory() {
                Glide.get(getApplicationContext()).clearMemory();
            }

            @Override
            public void onTrimMemory(int level) {
                if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
                    Glide.get(getApplicationContext()).clearMemory();
                }
                Glide.get(getApplicationContext()).trimMemory(level);
            }
        });
        Logger.info(ElapsedTimer.elapsedText());
    }

    /**
     * In wallpaper mode the views get a blurred background. Otherwise, whether or not skins are in
     * use, each non-null view loads the cover from getCoverResource, center-cropped, with id shown
     * until it loads.
     */
    public void loadImages(Context ctx, int id, ImageView... imageViews) {
        if (DeviceUtils.usesWallpaper(ctx)) {
            WallpaperHelper.blurBackground(ctx, imageViews);
        } else {
            if (DeviceUtils.usesSkins(ctx)) {
                for (ImageView view : imageViews) {
                    if (view != null) {
                        Glide.with(ctx).load(getCoverResource(ctx)).placeholder(id).centerCrop().into(view);
                    }
                }
            } else {
                for (ImageView view : imageViews) {
                    if (view != null) {
                        Glide.with(ctx).load(getCoverResource(ctx)).placeholder(id).centerCrop().into(view);
                    }
                }
            }
        }
    }

    public void loadImagesWithDefault(Context ctx, ImageView... imageViews) {
        // A null context falls back to the application itself, with ResColor.placeholder as the
        // placeholder.
        if (ctx != null) {
            loadImages(ctx, ResColor.placeholder, imageViews);
        } else {
            Logger.info("context is null !");
            loadImages(this, ResColor.placeholder, imageViews);
        }
    }

    /**
     * Outside wallpaper mode each view gets imageAlpha as an int alpha on ImageView's 0 to 255
     * scale; unlike loadImages, a null view is not skipped.
     */
    public void setImagesAlpha(ImageView... imageViews) {
        if (DeviceUtils.usesWallpaper(this)) {
            WallpaperHelper.applyAlphaToAll(this, imageViews);
        } else {
            for (ImageView view : imageViews) {
                view.setAlpha(imageAlpha);
            }
        }
    }


    public void loadImage(Context ctx, ImageView imageView) {
        // Same wallpaper-or-cover choice as loadImages, falling back to the application when ctx
        // is null.
        if (ctx != null) {
            if (DeviceUtils.usesWallpaper(ctx)) {
                WallpaperHelper.blurView(ctx, imageView);
            } else {
                loadImagesWithDefault(ctx, imageView);
            }
        } else {
            Logger.info("context is null !");
            if (DeviceUtils.usesWallpaper(this)) {
                WallpaperHelper.blurView(this, imageView);
            } else {
                loadImagesWithDefault(this, imageView);
            }
        }
    }

    @Override
    public boolean a() {
        return isAdsEnabled();
    }

    @Override
    public boolean g() {
        return true;
    }

    @Override
    public int d() {
        return 0;
    }

    /**
     * Copies the superclass list and appends three activity classes, plus a fourth on Android 12
     * and later.
     */
    @Override
    public List<Class<? extends Activity>> m() {
        List list = new ArrayList<>(super.m());
        list.add(LockScreenActivity.class);
        list.add(MarqueeOnePixelActivity.class);
        list.add(WidgetOnePixelActivity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list.add(ForegroundPixelActivity.class);
        }
        return list;
    }


    /**
     * Replaces shuffledList's contents with list in list's order; it does not shuffle.
     */
    public void updateShuffledList(List<Song2> list) {
        if (shuffledList != null) {
            shuffledList.clear();
            shuffledList.addAll(list);
        }
    }

    @Override
    public void onCreate() {
        // instance is assigned only after super.onCreate returns; the effect library's last init
        // flag follows the skin setting.
        super.onCreate();
        instance = this;
        if (DeviceUtils.usesSkins(this)) {
            EffectConfig.getInstance().init(this, true, true);
        } else {
            EffectConfig.getInstance().init(this, true, false);
        }
        IdInitializer.init(this);
        DesktopLyricWindow.init(this, BaseMusicApplication::setDesktopLyricVisible);
        // the now-playing pager's transition effect chosen in the settings (PlaybackEffectDialog)
        volumeLevel = (Integer) PrefsUtil.getPreference(this, "key_view_pager_effect_position", 0);
    }

    public abstract boolean isAdsEnabled();


    /**
     * A null queue counts as empty, through getSongCount.
     */
    public boolean isPlaylistEmpty() {
        return getSongCount() <= 0;
    }

    /**
     * A track whose id is already in the queue, counting tracks added earlier in this same call,
     * goes in as CommonUtils.copyTrack's copy; others go in as is. Example: queue ids [7], adding
     * [7, 9] gives 7, a copy of 7, then 9. shuffledList is then rebuilt from the whole queue, so
     * any earlier shuffle order is lost.
     */
    public void addSongs(List<Song2> list) {
        if (musicList != null) {
            for (int i = 0; i < list.size(); i++) {
                Song2 track = list.get(i);
                boolean exists = false;
                for (int j = 0; j < musicList.size(); j++) {
                    Song2 existing = musicList.get(j);
                    if (existing != null && track != null && existing.getId() == track.getId()) {
                        exists = true;
                        break;
                    }
                }
                if (exists) {
                    musicList.add(CommonUtils.copyTrack(track));
                } else {
                    musicList.add(track);
                }
            }

            if (shuffledList != null) {
                shuffledList.clear();
                shuffledList.addAll(musicList);
            }
        }
        shuffleIfRandom();
    }

    /**
     * Returns true whenever the queue was empty, even if the library was empty too and the queue
     * stays empty. A refill copies the library, mirrors it into shuffledList, resets currentIndex
     * to 0 and shuffles in mode 4; a null queue is first replaced by a new list.
     */
    public boolean checkMusicList() {
        boolean empty = isPlaylistEmpty();
        if (empty) {
            if (musicList == null) {
                musicList = new ArrayList<>();
            }
            if (!playlistManager.isEmpty2()) {
                musicList.clear();
                musicList.addAll(playlistManager.getList());
                updateShuffledList(musicList);
                currentIndex = 0;
                shuffleIfRandom();
            }
            Logger.debug("checkMusicList_true");
            return true;
        }
        Logger.debug("checkMusicList_false");
        return false;
    }

    /**
     * Shuffles in place only in mode 4; an out-of-bounds error is printed and ignored.
     */
    public void shuffleIfRandom() {
        try {
            if (4 == playMode && shuffledList != null) {
                Collections.shuffle(shuffledList);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /** The play button's icon while a song plays: the pause picture. */
    public int startPageIcon() {
        return DrawableIds.pause;
    }

    /** The play button's icon while nothing plays. */
    public int playIcon() {
        return DrawableIds.play;
    }

    /**
     * With theme covers, a light theme gets defaultCover and any other theme landscapeCover;
     * without them defaultCover is returned.
     */
    public int getCoverResource(Context context) {
        if (DeviceUtils.usesThemeCover(context)) {
            return ThemeChecker.isLightTheme(context) ? defaultCover : landscapeCover;
        }
        return defaultCover;
    }

    /**
     * An out-of-range currentIndex is reset to 0 and stored: with 3 songs and index 5 it returns
     * the first song. Returns null when the queue is null or empty.
     */
    public synchronized Song2 getCurrentSong() {
        if (musicList != null && musicList.size() > 0) {
            currentIndex = !(currentIndex < 0 || currentIndex >= musicList.size()) ? currentIndex : 0;
            try {
                return musicList.get(currentIndex);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Null until onCreate has run.
     */
    public static synchronized BaseMusicApplication getInstance() {
        return instance;
    }

    public int getAccentColor() {
        return accentColor;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public int getShuffleMode() {
        return shuffleMode;
    }

    public void setDimAmount(int dimAmount) {
        this.dimAmount = dimAmount;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getSecondaryColor() {
        return secondaryColor;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public int getDimColor() {
        return dimColor;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public int getPrimaryColor() {
        return primaryColor;
    }

    public int getVolume() {
        return volume;
    }

    public int getFadeDuration() {
        return fadeDuration;
    }

    /** The seek bar thumb of the now-playing screen, a drawable id (read as getFadeDuration). */
    public void setFadeDuration(int fadeDuration) {
        this.fadeDuration = fadeDuration;
    }

    public void setLyricOffset(int lyricOffset) {
        this.lyricOffset = lyricOffset;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setQueueLimit(int queueLimit) {
        this.queueLimit = queueLimit;
    }

    public int getThemeColor() {
        return themeColor;
    }

    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
    }

    public int getDimAmount() {
        return dimAmount;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getSongCount() {
        return musicList == null ? 0 : musicList.size();
    }

    public int getLastPosition() {
        return lastPosition;
    }

    public int getSortMode() {
        return sortMode;
    }

    public List<Song2> getMusicList() {
        return musicList;
    }

    public int getLyricOffset() {
        return lyricOffset;
    }

    public int getQueueLimit() {
        return queueLimit;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setImageAlpha(int imageAlpha) {
        this.imageAlpha = imageAlpha;
    }

    public void setDefaultCover(int defaultCover) {
        this.defaultCover = defaultCover;
    }

    public void setLandscapeCover(int landscapeCover) {
        this.landscapeCover = landscapeCover;
    }

    public void setCoverRadius(int coverRadius) {
        this.coverRadius = coverRadius;
    }

    public void setHistoryLimit(int historyLimit) {
        this.historyLimit = historyLimit;
    }

    public void setHueShift(int hueShift) {
        this.hueShift = hueShift;
    }

    /**
     * An instance method, but it writes the static language field shared by every caller.
     */
    public void setLanguage(String language) {
        BaseMusicApplication.language = language;
    }

    public void setAccentColor(int accentColor) {
        this.accentColor = accentColor;
    }

    public void setShuffleMode(int shuffleMode) {
        this.shuffleMode = shuffleMode;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }

    public void setDimColor(int dimColor) {
        this.dimColor = dimColor;
    }

    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public int getHueShift() {
        return hueShift;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

}
