/*
 * Process-wide holder for the host app's IWidgetApp, which tells the widget module which activity
 * and service classes to start and which broadcast action strings its buttons use.
 */
package com.fenvaro.musicwidget.utils;

import android.app.Activity;
import android.app.Service;

public class WidgetAppManager {

    private static WidgetAppManager instance;

    private IWidgetApp manager;

    public interface IWidgetApp {
        Class<? extends Activity> getActivityClass();
        Class<? extends Service> getServiceClass();
        String getPlayModeAction();
        String getPreviousAction();
        String getPlayAction();
        String getNextAction();
        String getFavoriteAction();
        boolean hideFavorite();
    }

    public static WidgetAppManager getInstance() {
        if (instance == null) {
            synchronized (WidgetAppManager.class) {
                instance = new WidgetAppManager();
            }
        }
        return instance;
    }

    public void setManager(IWidgetApp manager) {
        this.manager = manager;
    }

    /**
     * Null until setManager is called; callers such as WidgetOnePixelActivity check for that.
     */
    public IWidgetApp getManager() {
        return manager;
    }
}
