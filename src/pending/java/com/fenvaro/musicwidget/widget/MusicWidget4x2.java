package com.fenvaro.musicwidget.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.fenvaro.musicwidget.activity.WidgetOnePixelActivity;
import com.fenvaro.musicwidget.utils.WidgetAppManager;
import com.fenvaro.musicwidget.utils.WidgetUtils;

import app.widget.BaseMusicWidgetProvider;

import widget.control.DrawableRes;
import widget.control.IdRes;
import widget.control.LayoutRes;
import widget.control.StringRes;

/**
 * Larger widget with elapsed and total time labels beside the progress bar.
 */
public class MusicWidget4x2 extends BaseMusicWidgetProvider {
    private static MusicWidget4x2 widget4x2Provider;

    /**
     * Shared provider created on first call; the null test outside the lock can let two threads
     * create separate instances.
     */
    public static MusicWidget4x2 getInstance() {
        if (widget4x2Provider == null) {
            synchronized (MusicWidget4x2.class) {
                widget4x2Provider = new MusicWidget4x2();
            }
        }
        return widget4x2Provider;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.widget4x2;
    }

    @Override
    protected void populateControls(Context context, RemoteViews remoteViews) {
        remoteViews.setTextViewText(IdRes.tvCurrentTime, WidgetUtils.stringForTime(currentPosition));
        remoteViews.setTextViewText(IdRes.tvDuration, WidgetUtils.stringForTime(duration));
        remoteViews.setProgressBar(IdRes.progressBar, duration, currentPosition, false);
    }

    @Override
    protected void populateViews(Context context, RemoteViews remoteViews) {
        WidgetAppManager.IWidgetApp manager = WidgetAppManager.getInstance().getManager();
        if (manager != null) {
            remoteViews.setOnClickPendingIntent(IdRes.widgetRoot, createActivityIntent(context, manager.getActivityClass()));
            remoteViews.setOnClickPendingIntent(IdRes.btnPrevious, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPreviousAction()));
            remoteViews.setOnClickPendingIntent(IdRes.btnPlay, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPlayAction()));
            remoteViews.setOnClickPendingIntent(IdRes.btnNext, createActionIntent(context, WidgetOnePixelActivity.class,manager.getNextAction()));
            remoteViews.setOnClickPendingIntent(IdRes.btnPlayMode, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPlayModeAction()));
            remoteViews.setOnClickPendingIntent(IdRes.btnFavorite, createActionIntent(context, WidgetOnePixelActivity.class,manager.getFavoriteAction()));
            // Favorite is only hidden when requested; nothing in this method makes it visible
            // again.
            if (manager.hideFavorite()){
                remoteViews.setViewVisibility(IdRes.btnFavorite, View.GONE);
            }
        }

        // Empty or null title switches to default title and artist text, ignoring any artist
        // value.
        if (TextUtils.isEmpty(title)) {
            remoteViews.setTextViewText(IdRes.tvTitle, context.getString(StringRes.defaultTitle));
            remoteViews.setTextViewText(IdRes.tvArtist, context.getString(StringRes.defaultArtist));
        } else {
            remoteViews.setTextViewText(IdRes.tvTitle, title);
            remoteViews.setTextViewText(IdRes.tvArtist, artist);
        }

        // Cover arguments here are 100 and 10.
        loadImage(context, remoteViews, IdRes.ivCover, imgUrl, DrawableRes.defaultCover, 100, 10);
        setPlayIcon(remoteViews, IdRes.btnPlay, playing);
        setPlayModeIcon(remoteViews, IdRes.btnPlayMode, playMode);
        setFavoriteIcon(remoteViews, IdRes.btnFavorite, favorite);
        // Same three updates as populateControls, repeated so a full rebuild starts with the
        // current position and duration.
        remoteViews.setTextViewText(IdRes.tvCurrentTime, WidgetUtils.stringForTime(currentPosition));
        remoteViews.setTextViewText(IdRes.tvDuration, WidgetUtils.stringForTime(duration));
        remoteViews.setProgressBar(IdRes.progressBar, duration, currentPosition, false);
    }

}
