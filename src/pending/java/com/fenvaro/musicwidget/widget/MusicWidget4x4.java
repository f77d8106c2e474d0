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
 * Large widget showing cover, track text, controls, time labels and progress bar.
 */
public class MusicWidget4x4 extends BaseMusicWidgetProvider {

    private static MusicWidget4x4 widget4x4Provider;

    /**
     * Lazily creates the shared provider; the null check is not under the lock, so concurrent
     * first calls may each create one.
     */
    public static MusicWidget4x4 getInstance() {
        if (widget4x4Provider == null) {
            synchronized (MusicWidget4x4.class) {
                widget4x4Provider = new MusicWidget4x4();
            }
        }
        return widget4x4Provider;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.widget4x4;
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
            // Hides favorite on request only; it is never set visible here.
            if (manager.hideFavorite()){
                remoteViews.setViewVisibility(IdRes.btnFavorite, View.GONE);
            }
        }

        // Empty or null title shows the default title and artist strings instead.
        if (TextUtils.isEmpty(title)) {
            remoteViews.setTextViewText(IdRes.tvTitle, context.getString(StringRes.defaultTitle));
            remoteViews.setTextViewText(IdRes.tvArtist, context.getString(StringRes.defaultArtist));
        } else {
            remoteViews.setTextViewText(IdRes.tvTitle, title);
            remoteViews.setTextViewText(IdRes.tvArtist, artist);
        }

        // Cover arguments for this layout are 130 and 10.
        loadImage(context, remoteViews, IdRes.ivCover, imgUrl, DrawableRes.defaultCover, 130, 10);
        setPlayIcon(remoteViews, IdRes.btnPlay, playing);
        setPlayModeIcon(remoteViews, IdRes.btnPlayMode, playMode);
        setFavoriteIcon(remoteViews, IdRes.btnFavorite, favorite);
        // Repeats the populateControls updates so a full rebuild also reflects playback position.
        remoteViews.setTextViewText(IdRes.tvCurrentTime, WidgetUtils.stringForTime(currentPosition));
        remoteViews.setTextViewText(IdRes.tvDuration, WidgetUtils.stringForTime(duration));
        remoteViews.setProgressBar(IdRes.progressBar, duration, currentPosition, false);
    }
}
