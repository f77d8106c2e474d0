/*
 * Answers the widget's playback queries from two singletons. The application's current Song2
 * supplies title, artist, artwork and favorite state, and MusicService.getInstance() supplies
 * playing state, progress and duration. Each getter checks its source for null first and returns
 * null, false or 0 instead of failing, so the widget can ask before any song is loaded or while
 * the service is not running.
 */
package com.fenvaro.musiclib.widget.lib;

import android.content.Context;

import com.fenvaro.musiclib.service.MusicService;
import com.fenvaro.musicwidget.utils.WidgetServiceManager;

import model.Song2;
import app.display.ArtworkLoader;
import app.display.AudioRepository;

import app.res.dimens.BaseMusicApplication;

public class WidgetService implements WidgetServiceManager.IWidgetService {
    @Override
    public String getTitle() {
        Song2 song2 = BaseMusicApplication.getInstance().getCurrentSong();
        if (song2 != null) {
            return song2.getTitle();
        }
        return null;
    }

    @Override
    public String getImgUrl(Context context) {
        Song2 song2 = BaseMusicApplication.getInstance().getCurrentSong();
        if (song2 != null) {
            // The artwork string comes from ArtworkLoader, which takes the song id and album id
            // together.
            return ArtworkLoader.Companion.getSongArtwork(context, song2.getId(), song2.getAlbumId());
        }
        return null;
    }

    @Override
    public String getArtist() {
        Song2 song2 = BaseMusicApplication.getInstance().getCurrentSong();
        if (song2 != null) {
            return song2.getArtist();
        }
        return null;
    }

    @Override
    public int getPlayMode() {
        // Shifts the application's playMode down by one, so a stored 1 becomes 0 and 3 becomes 2.
        // The widget side receives the shifted value.
        return BaseMusicApplication.getInstance().playMode - 1;
    }

    @Override
    public boolean isFavorite(Context context) {
        Song2 song2 = BaseMusicApplication.getInstance().getCurrentSong();
        if (song2 != null) {
            return AudioRepository.isFavorite(context, song2.getId());
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        MusicService musicService = MusicService.getInstance();
        if (musicService != null) {
            return musicService.isPlaying();
        }
        return false;
    }

    @Override
    public int getCurrentPosition() {
        MusicService musicService = MusicService.getInstance();
        if (musicService != null) {
            return musicService.getCurrentPlayProgress();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        MusicService musicService = MusicService.getInstance();
        if (musicService != null) {
            return musicService.getCurrentPlayDuration();
        }
        return 0;
    }
}
