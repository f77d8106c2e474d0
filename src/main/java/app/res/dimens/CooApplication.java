/*
 * Supplies the app-specific parts of the shared music application: the activity, service and
 * widget classes the base class asks for, the accent colour from the wallpaper helper, and whether
 * ads show. onCreate runs the base setup first, then passes colour and drawable values to the base
 * class, and starts the libraries last.
 */
package app.res.dimens;

import android.graphics.Color;

import com.fenvaro.musiclib.service.MusicService;
import com.fenvaro.musicwidget.activity.MusicWidgetActivity;

import app.display.AppPreferences;
import app.theme.WallpaperHelper;
import logging.Logger;
import musicplayer.audio.activity.MainActivity;
import musicplayer.audio.activity.PlayActivity;

/** The app: the main screen, the music service and the widget gallery, with ads unless removed. */
public class CooApplication extends BaseMusicApplication {

    /**
     * The cast throws ClassCastException if the base class's instance is not a CooApplication.
     */
    public static CooApplication getInstance() {
        return (CooApplication) BaseMusicApplication.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // the theme values that the screens read from the application
        setLyricOffset(getLightColor());
        setShuffleMode(Color.WHITE);
        setFadeDuration(DrawableIds.seekThumb);
        setDefaultCover(DrawableIds.defaultCover);
        setLandscapeCover(DrawableIds.defaultCover);
        initLibraries();
    }

    /** The accent colour that highlights controls and the playing song. */
    public int getLightColor() {
        // Computed on each call from WallpaperHelper; nothing in this class caches it.
        return WallpaperHelper.getAccentColor(this);
    }

    @Override
    public Class<?> getMainActivityClass() {
        return MainActivity.class;
    }

    @Override
    public Class<?> getPlayerActivityClass() {
        return PlayActivity.class;
    }

    @Override
    public Class<?> getServiceClass() {
        return MusicService.class;
    }

    @Override
    public Class<?> getWidgetActivityClass() {
        return MusicWidgetActivity.class;
    }

    @Override
    public boolean isAdsEnabled() {
        // Read from the preference on each call, so ads stop as soon as the preference records
        // their removal.
        return !AppPreferences.isAdsRemoved(this);
    }

    @Override
    public void onEvent(int value) {
        Logger.debug("app event " + value);
    }
}
