/*
 * Fills a 4x2 music widget layout with title, artist, cover, the five playback buttons, elapsed
 * and total time texts, and a progress bar. populateViews sets everything, including the time
 * texts and the bar. populateControls rewrites just those three views from currentPosition and
 * duration, giving a lighter update path for the changing position. Click intents and hiding of
 * the favorite button depend on the app manager registered with WidgetAppManager; without one, no
 * intents are attached, but the content is still filled.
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
public class MusicWidget4x2 extends BaseMusicWidgetProvider {
    /**
     * Shared provider instance, created lazily by getInstance.
     */
    private static MusicWidget4x2 widget4x2Provider;

    /**
     * The first call that finds the field null builds the provider; later calls reuse it.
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
        return LayoutIds.widget4x2;
    }

    /**
     * Makes the same three writes as the end of populateViews, so both paths leave the time texts
     * and the bar in agreement.
     */
    @Override
    protected void populateControls(Context context, RemoteViews remoteViews) {
        // Both times are formatted by WidgetUtils.stringForTime from the inherited position and
        // duration values.
        remoteViews.setTextViewText(ResourceIdsA.tvCurrentTime, WidgetUtils.stringForTime(currentPosition));
        remoteViews.setTextViewText(ResourceIdsA.tvDuration, WidgetUtils.stringForTime(duration));
        // duration is the maximum and currentPosition the progress, so duration 300 with position
        // 150 fills half the bar.
        remoteViews.setProgressBar(ResourceIdsA.progressBar, duration, currentPosition, false);
    }

    @Override
    protected void populateViews(Context context, RemoteViews remoteViews) {
        WidgetAppManager.IWidgetApp manager = WidgetAppManager.getInstance().getManager();
        if (manager != null) {
            // Tapping the widget body opens the manager's activity class. Each button intent below
            // is built with WidgetOnePixelActivity as its target and the manager's action for that
            // button.
            remoteViews.setOnClickPendingIntent(ResourceIdsA.widgetRoot, createActivityIntent(context, manager.getActivityClass()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnPrevious, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPreviousAction()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnPlay, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPlayAction()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnNext, createActionIntent(context, WidgetOnePixelActivity.class,manager.getNextAction()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnPlayMode, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPlayModeAction()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnFavorite, createActionIntent(context, WidgetOnePixelActivity.class,manager.getFavoriteAction()));
            // Favorite is only hidden here; this method never makes it visible again.
            if (manager.hideFavorite()){
                remoteViews.setViewVisibility(ResourceIdsA.btnFavorite, View.GONE);
            }
        }

        // An empty or null title puts default strings in both title and artist. Once a title
        // exists, artist is shown as given.
        if (TextUtils.isEmpty(title)) {
            remoteViews.setTextViewText(ResourceIdsA.tvTitle, context.getString(StringIds.defaultTitle));
            remoteViews.setTextViewText(ResourceIdsA.tvArtist, context.getString(StringIds.defaultArtist));
        } else {
            remoteViews.setTextViewText(ResourceIdsA.tvTitle, title);
            remoteViews.setTextViewText(ResourceIdsA.tvArtist, artist);
        }

        loadImage(context, remoteViews, ResourceIdsA.ivCover, imgUrl, DrawableIds.defaultCover, 100, 10);
        // The three icons follow playing, playMode and favorite, whether or not a manager is
        // registered.
        setPlayIcon(remoteViews, ResourceIdsA.btnPlay, playing);
        setPlayModeIcon(remoteViews, ResourceIdsA.btnPlayMode, playMode);
        setFavoriteIcon(remoteViews, ResourceIdsA.btnFavorite, favorite);
        // Repeats the populateControls writes so a full update also carries the current times and
        // progress.
        remoteViews.setTextViewText(ResourceIdsA.tvCurrentTime, WidgetUtils.stringForTime(currentPosition));
        remoteViews.setTextViewText(ResourceIdsA.tvDuration, WidgetUtils.stringForTime(duration));
        remoteViews.setProgressBar(ResourceIdsA.progressBar, duration, currentPosition, false);
    }

}
