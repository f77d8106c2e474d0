/*
 * Fills an alternate 4x4 music widget layout with title, artist, cover, five playback buttons,
 * elapsed and total time texts, and a progress bar. Its code matches the 4x4 provider except for
 * the layout id and the values passed to loadImage. populateViews writes the whole state,
 * including click intents from the registered app manager. It ends with the same time and progress
 * writes that populateControls performs alone. With no manager there are no click intents and no
 * favorite hiding, while texts, cover, icons and progress are still set.
 */
package com.fenvaro.musicwidget.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.fenvaro.musicwidget.activity.WidgetOnePixelActivity;
import com.fenvaro.musicwidget.utils.WidgetAppManager;
import com.fenvaro.musicwidget.utils.WidgetUtils;

import app.widget.BaseMusicWidgetProvider;

import app.res.dimens.DrawableIds;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.LayoutIds;
import app.res.dimens.StringIds;
/**
 * @Description: 4x4 小部件
 */
public class MusicWidget4x4_2 extends BaseMusicWidgetProvider {

    /**
     * Shared provider instance, created lazily by getInstance.
     */
    private static MusicWidget4x4_2 widget4x4Provider;

    /**
     * The first call that finds the field null builds the provider; later calls reuse it.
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
        return LayoutIds.widget4x4_2;
    }

    /**
     * Lightweight update that rewrites only the elapsed time, total time and progress.
     */
    @Override
    protected void populateControls(Context context, RemoteViews remoteViews) {
        remoteViews.setTextViewText(ResourceIdsA.tvCurrentTime, WidgetUtils.stringForTime(currentPosition));
        remoteViews.setTextViewText(ResourceIdsA.tvDuration, WidgetUtils.stringForTime(duration));
        // With duration 400 and currentPosition 100, the bar shows one quarter.
        remoteViews.setProgressBar(ResourceIdsA.progressBar, duration, currentPosition, false);
    }

    @Override
    protected void populateViews(Context context, RemoteViews remoteViews) {
        WidgetAppManager.IWidgetApp manager = WidgetAppManager.getInstance().getManager();
        if (manager != null) {
            // The root tap opens manager.getActivityClass(). Button intents are built for
            // WidgetOnePixelActivity with the matching manager action.
            remoteViews.setOnClickPendingIntent(ResourceIdsA.widgetRoot, createActivityIntent(context, manager.getActivityClass()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnPrevious, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPreviousAction()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnPlay, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPlayAction()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnNext, createActionIntent(context, WidgetOnePixelActivity.class,manager.getNextAction()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnPlayMode, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPlayModeAction()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnFavorite, createActionIntent(context, WidgetOnePixelActivity.class,manager.getFavoriteAction()));
            // The favorite button is hidden only when hideFavorite is true; false leaves the
            // layout's visibility.
            if (manager.hideFavorite()){
                remoteViews.setViewVisibility(ResourceIdsA.btnFavorite, View.GONE);
            }
        }

        // Default title and artist strings cover a null or empty title. Once a title exists,
        // artist is shown as given.
        if (TextUtils.isEmpty(title)) {
            remoteViews.setTextViewText(ResourceIdsA.tvTitle, context.getString(StringIds.defaultTitle));
            remoteViews.setTextViewText(ResourceIdsA.tvArtist, context.getString(StringIds.defaultArtist));
        } else {
            remoteViews.setTextViewText(ResourceIdsA.tvTitle, title);
            remoteViews.setTextViewText(ResourceIdsA.tvArtist, artist);
        }
        loadImage(context, remoteViews, ResourceIdsA.ivCover, imgUrl, DrawableIds.defaultCover, 400, 0);
        // The icons follow playing, playMode and favorite regardless of whether the favorite
        // button was hidden.
        setPlayIcon(remoteViews, ResourceIdsA.btnPlay, playing);
        setPlayModeIcon(remoteViews, ResourceIdsA.btnPlayMode, playMode);
        setFavoriteIcon(remoteViews, ResourceIdsA.btnFavorite, favorite);
        // Repeats the populateControls writes so a full update also shows the current position.
        remoteViews.setTextViewText(ResourceIdsA.tvCurrentTime, WidgetUtils.stringForTime(currentPosition));
        remoteViews.setTextViewText(ResourceIdsA.tvDuration, WidgetUtils.stringForTime(duration));
        remoteViews.setProgressBar(ResourceIdsA.progressBar, duration, currentPosition, false);
    }
}
