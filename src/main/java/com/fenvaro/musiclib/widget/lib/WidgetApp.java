/*
 * Supplies the widget module with this app's player activity, the MusicService class and the
 * broadcast action strings for play mode, previous, play/pause toggle, next and favorite. Every
 * action string is read from ActionNames.getOrCreate on the application instance, so the strings
 * match what that class defines for the app.
 */
package com.fenvaro.musiclib.widget.lib;

import android.app.Activity;
import android.app.Service;

import com.fenvaro.musiclib.service.MusicService;
import com.fenvaro.musicwidget.utils.WidgetAppManager;

import app.display.ActionNames;

import app.res.dimens.BaseMusicApplication;

public class WidgetApp implements WidgetAppManager.IWidgetApp {
    @Override
    public Class<? extends Activity> getActivityClass() {
        // Unchecked cast: the result of getPlayerActivityClass is assumed to be an Activity
        // subclass.
        return (Class<? extends Activity>) (BaseMusicApplication.getInstance().getPlayerActivityClass());
    }

    @Override
    public Class<? extends Service> getServiceClass() {
        return MusicService.class;
    }

    @Override
    public String getPlayModeAction() {
        return ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getChangeModeAction();
    }

    @Override
    public String getPreviousAction() {
        return ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getPreviousAction();
    }

    @Override
    public String getPlayAction() {
        return ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getTogglePlayAction();
    }

    @Override
    public String getNextAction() {
        return ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getNextAction();
    }

    @Override
    public String getFavoriteAction() {
        return ActionNames.getOrCreate(BaseMusicApplication.getInstance()).getChangeFavoriteAction();
    }

    /**
     * Returns false, so callers asking whether to hide the favorite control are told not to.
     */
    @Override
    public boolean hideFavorite() {
        return false;
    }
}
