/*
 * Fills a 2x2 music widget layout from the playback state held in inherited fields. The layout has
 * previous, play and next buttons, a cover image and a progress bar. populateViews builds the full
 * set of texts, images and click intents, while populateControls refreshes only the progress bar
 * from duration and currentPosition. Click targets come from the app manager registered with
 * WidgetAppManager; if none is registered the buttons get no intents, but texts, cover and
 * progress are still set.
 */
package com.fenvaro.musicwidget.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.fenvaro.musicwidget.activity.WidgetOnePixelActivity;
import com.fenvaro.musicwidget.utils.WidgetAppManager;

import app.widget.BaseMusicWidgetProvider;

import app.res.dimens.DrawableIds;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.LayoutIds;
import app.res.dimens.StringIds;
/**
 * @Description: 2x2 小部件
 */
public class MusicWidget2x2 extends BaseMusicWidgetProvider {

    /**
     * Shared provider instance, created lazily by getInstance.
     */
    private static MusicWidget2x2 widget2x2Provider;

    /**
     * Creates the provider on a call that finds the field null; later calls return the stored
     * instance.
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
        return LayoutIds.widget2x2;
    }

    @Override
    protected void populateControls(Context context, RemoteViews remoteViews) {
        // duration is the bar maximum and currentPosition its progress, so a duration of 200 with
        // position 50 shows a quarter-full bar; false keeps the bar determinate.
        remoteViews.setProgressBar(ResourceIdsA.progressBar, duration, currentPosition, false);
    }

    @Override
    protected void populateViews(Context context, RemoteViews remoteViews) {
        WidgetAppManager.IWidgetApp manager = WidgetAppManager.getInstance().getManager();
        // Skipped when no manager is registered, which leaves the root and the three buttons
        // without click intents.
        if (manager != null) {
            remoteViews.setOnClickPendingIntent(ResourceIdsA.widgetRoot, createActivityIntent(context, manager.getActivityClass()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnPrevious, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPreviousAction()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnPlay, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPlayAction()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnNext, createActionIntent(context, WidgetOnePixelActivity.class,manager.getNextAction()));
        }

        // An empty or null title switches both texts to default strings, even when artist is set.
        if (TextUtils.isEmpty(title)) {
            remoteViews.setTextViewText(ResourceIdsA.tvTitle, context.getString(StringIds.defaultTitle));
            remoteViews.setTextViewText(ResourceIdsA.tvArtist, context.getString(StringIds.defaultArtist));
        } else {
            // Once a title exists, artist is shown as given.
            remoteViews.setTextViewText(ResourceIdsA.tvTitle, title);
            remoteViews.setTextViewText(ResourceIdsA.tvArtist, artist);
        }

        loadImage(context, remoteViews, ResourceIdsA.ivCover, imgUrl, DrawableIds.defaultCover, 50, 10);
        // The play button icon follows the inherited playing flag through the base class helper.
        setPlayIcon(remoteViews, ResourceIdsA.btnPlay, playing);
        // Same write as populateControls, so a full update also shows the current progress.
        remoteViews.setProgressBar(ResourceIdsA.progressBar, duration, currentPosition, false);
    }
}
