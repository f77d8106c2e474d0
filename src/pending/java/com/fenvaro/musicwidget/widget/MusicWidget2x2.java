package com.fenvaro.musicwidget.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.fenvaro.musicwidget.activity.WidgetOnePixelActivity;
import com.fenvaro.musicwidget.utils.WidgetAppManager;

import app.widget.BaseMusicWidgetProvider;

import widget.control.DrawableRes;
import widget.control.IdRes;
import widget.control.LayoutRes;
import widget.control.StringRes;

/**
 * @Description: 2x2 小部件
 */
public class MusicWidget2x2 extends BaseMusicWidgetProvider {

    /**
     * One shared provider per widget size, created on first use by getInstance.
     */
    private static MusicWidget2x2 widget2x2Provider;

    /**
     * Returns the shared provider. Callers always get an instance, but two threads that both see
     * null can each build one, since the null test sits outside the lock.
     */
    public static MusicWidget2x2 getInstance() {
        if (widget2x2Provider == null) {
            synchronized (MusicWidget2x2.class) {
                widget2x2Provider = new MusicWidget2x2();
            }
        }
        return widget2x2Provider;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.widget2x2;
    }

    @Override
    protected void populateControls(Context context, RemoteViews remoteViews) {
        // Only the progress bar is refreshed here, so periodic position updates do not rebuild
        // text, cover or button intents.
        remoteViews.setProgressBar(IdRes.progressBar, duration, currentPosition, false);
    }

    @Override
    protected void populateViews(Context context, RemoteViews remoteViews) {
        WidgetAppManager.IWidgetApp manager = WidgetAppManager.getInstance().getManager();
        // With no registered app manager the buttons get no click intents, while the text, cover
        // and play state below are still filled.
        if (manager != null) {
            remoteViews.setOnClickPendingIntent(IdRes.widgetRoot, createActivityIntent(context, manager.getActivityClass()));
            remoteViews.setOnClickPendingIntent(IdRes.btnPrevious, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPreviousAction()));
            remoteViews.setOnClickPendingIntent(IdRes.btnPlay, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPlayAction()));
            remoteViews.setOnClickPendingIntent(IdRes.btnNext, createActionIntent(context, WidgetOnePixelActivity.class,manager.getNextAction()));
        }

        // An empty or null title means nothing is loaded, so both lines fall back to the default
        // strings and the artist value is ignored.
        if (TextUtils.isEmpty(title)) {
            remoteViews.setTextViewText(IdRes.tvTitle, context.getString(StringRes.defaultTitle));
            remoteViews.setTextViewText(IdRes.tvArtist, context.getString(StringRes.defaultArtist));
        } else {
            remoteViews.setTextViewText(IdRes.tvTitle, title);
            remoteViews.setTextViewText(IdRes.tvArtist, artist);
        }

        // Same cover call as the other sizes; only the two numeric arguments differ per layout.
        loadImage(context, remoteViews, IdRes.ivCover, imgUrl, DrawableRes.defaultCover, 50, 10);
        setPlayIcon(remoteViews, IdRes.btnPlay, playing);
        // Repeated from populateControls so a full rebuild also shows the current position.
        remoteViews.setProgressBar(IdRes.progressBar, duration, currentPosition, false);
    }
}
