/*
 * Fills a 4x4 music widget layout with the same content as the 4x2 one: title, artist, cover,
 * previous, play, next, play mode and favorite buttons, elapsed and total times, and a progress
 * bar. populateViews sets all of it, and populateControls rewrites only the two time texts and the
 * bar from currentPosition and duration. The app manager registered with WidgetAppManager supplies
 * the launch activity, every button action and whether favorite is hidden. With no manager those
 * steps are skipped and the rest is still drawn. This provider differs from the 4x2 one in its
 * layout id and the values passed to loadImage.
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
public class MusicWidget4x4 extends BaseMusicWidgetProvider {

    /**
     * Shared provider instance, created lazily by getInstance.
     */
    private static MusicWidget4x4 widget4x4Provider;

    /**
     * Lazily creates the provider when the field is null; once it is set, the stored object is
     * returned.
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
        return LayoutIds.widget4x4;
    }

    /**
     * Refreshes only the position-dependent views, leaving text, cover and buttons untouched.
     */
    @Override
    protected void populateControls(Context context, RemoteViews remoteViews) {
        // Elapsed and total time are both formatted by WidgetUtils.stringForTime.
        remoteViews.setTextViewText(ResourceIdsA.tvCurrentTime, WidgetUtils.stringForTime(currentPosition));
        remoteViews.setTextViewText(ResourceIdsA.tvDuration, WidgetUtils.stringForTime(duration));
        // The bar maximum is duration and its progress is currentPosition; a position of 0 gives
        // an empty bar.
        remoteViews.setProgressBar(ResourceIdsA.progressBar, duration, currentPosition, false);
    }

    @Override
    protected void populateViews(Context context, RemoteViews remoteViews) {
        WidgetAppManager.IWidgetApp manager = WidgetAppManager.getInstance().getManager();
        // Skipped when no manager is registered, which leaves every button and the root without
        // click intents.
        if (manager != null) {
            remoteViews.setOnClickPendingIntent(ResourceIdsA.widgetRoot, createActivityIntent(context, manager.getActivityClass()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnPrevious, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPreviousAction()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnPlay, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPlayAction()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnNext, createActionIntent(context, WidgetOnePixelActivity.class,manager.getNextAction()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnPlayMode, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPlayModeAction()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnFavorite, createActionIntent(context, WidgetOnePixelActivity.class,manager.getFavoriteAction()));
            // When hideFavorite is false, this method leaves the favorite button at its layout
            // visibility.
            if (manager.hideFavorite()){
                remoteViews.setViewVisibility(ResourceIdsA.btnFavorite, View.GONE);
            }
        }

        // A null or empty title replaces both title and artist with default strings, even if
        // artist is set.
        if (TextUtils.isEmpty(title)) {
            remoteViews.setTextViewText(ResourceIdsA.tvTitle, context.getString(StringIds.defaultTitle));
            remoteViews.setTextViewText(ResourceIdsA.tvArtist, context.getString(StringIds.defaultArtist));
        } else {
            remoteViews.setTextViewText(ResourceIdsA.tvTitle, title);
            remoteViews.setTextViewText(ResourceIdsA.tvArtist, artist);
        }

        loadImage(context, remoteViews, ResourceIdsA.ivCover, imgUrl, DrawableIds.defaultCover, 130, 10);
        // Play, play mode and favorite icons are set from the inherited state on every full
        // update.
        setPlayIcon(remoteViews, ResourceIdsA.btnPlay, playing);
        setPlayModeIcon(remoteViews, ResourceIdsA.btnPlayMode, playMode);
        setFavoriteIcon(remoteViews, ResourceIdsA.btnFavorite, favorite);
        // Same writes as populateControls, so a full update also shows the current position.
        remoteViews.setTextViewText(ResourceIdsA.tvCurrentTime, WidgetUtils.stringForTime(currentPosition));
        remoteViews.setTextViewText(ResourceIdsA.tvDuration, WidgetUtils.stringForTime(duration));
        remoteViews.setProgressBar(ResourceIdsA.progressBar, duration, currentPosition, false);
    }
}
