/*
 * Process-wide holder for an IWidgetService, the source the widget module queries for the current
 * song's title, artist, artwork, favorite flag, play mode and playback position. WidgetService is
 * one implementation.
 */
package com.fenvaro.musicwidget.utils;

import android.content.Context;

public class WidgetServiceManager {

    private static WidgetServiceManager instance;

    private IWidgetService manager;

    public interface IWidgetService {
        String getTitle();
        String getImgUrl(Context context);
        String getArtist();
        int getPlayMode();
        boolean isFavorite(Context context);
        boolean isPlaying();
        int getCurrentPosition();
        int getDuration();
    }

    public static WidgetServiceManager getInstance() {
        if (instance == null) {
            synchronized (WidgetServiceManager.class) {
                instance = new WidgetServiceManager();
            }
        }
        return instance;
    }

    public void setManager(IWidgetService manager) {
        this.manager = manager;
    }

    /**
     * Returns null until setManager has been called.
     */
    public IWidgetService getManager() {
        return manager;
    }
}
