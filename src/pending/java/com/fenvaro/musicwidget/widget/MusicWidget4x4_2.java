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
 * @Description: 4x4 小部件
 */
public class MusicWidget4x4_2 extends BaseMusicWidgetProvider {

    private static MusicWidget4x4_2 widget4x4Provider;

    /**
     * Shared provider created on first use; the null check outside the lock can produce a second
     * instance under a race.
     */
    public static MusicWidget4x4_2 getInstance() {
        if (widget4x4Provider == null) {
            synchronized (MusicWidget4x4_2.class) {
                widget4x4Provider = new MusicWidget4x4_2();
            }
        }
        return widget4x4Provider;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.widget4x4_2;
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
            // Favorite is only ever hidden here; visibility otherwise comes from the layout.
            if (manager.hideFavorite()){
                remoteViews.setViewVisibility(IdRes.btnFavorite, View.GONE);
            }
        }

        // An empty or null title selects default title and artist strings regardless of the artist
        // value.
        if (TextUtils.isEmpty(title)) {
            remoteViews.setTextViewText(IdRes.tvTitle, context.getString(StringRes.defaultTitle));
            remoteViews.setTextViewText(IdRes.tvArtist, context.getString(StringRes.defaultArtist));
        } else {
            remoteViews.setTextViewText(IdRes.tvTitle, title);
            remoteViews.setTextViewText(IdRes.tvArtist, artist);
        }
        // Uses 400 and 0, matching the pattern of the 2x2_2 variant rather than the 4x4 layout.
        loadImage(context, remoteViews, IdRes.ivCover, imgUrl, DrawableRes.defaultCover, 400, 0);
        setPlayIcon(remoteViews, IdRes.btnPlay, playing);
        setPlayModeIcon(remoteViews, IdRes.btnPlayMode, playMode);
        setFavoriteIcon(remoteViews, IdRes.btnFavorite, favorite);
        // Same updates as populateControls so a full rebuild shows current time, duration and
        // progress.
        remoteViews.setTextViewText(IdRes.tvCurrentTime, WidgetUtils.stringForTime(currentPosition));
        remoteViews.setTextViewText(IdRes.tvDuration, WidgetUtils.stringForTime(duration));
        remoteViews.setProgressBar(IdRes.progressBar, duration, currentPosition, false);
    }
}
