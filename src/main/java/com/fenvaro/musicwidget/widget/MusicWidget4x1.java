/*
 * Fills a 4x1 music widget layout that puts artist and title on one text line beside a cover and
 * the previous, play, next, play mode and favorite buttons. Only populateViews writes to the
 * views; populateControls is empty because this layout shows no progress. Button intents come from
 * the app manager registered in WidgetAppManager, and that manager can hide the favorite button.
 * With no manager, no intents are attached, but the text, cover and icons are still set.
 */
package com.fenvaro.musicwidget.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.fenvaro.musicwidget.activity.WidgetOnePixelActivity;
import com.fenvaro.musicwidget.utils.WidgetAppManager;

import app.widget.BaseMusicWidgetProvider;

import app.res.dimens.DrawableIds;
import app.res.dimens.ResourceIdsA;
import app.res.dimens.LayoutIds;
import app.res.dimens.StringIds;
public class MusicWidget4x1 extends BaseMusicWidgetProvider {

    /**
     * Shared provider instance, created lazily by getInstance.
     */
    private static MusicWidget4x1 widget4x1Provider;

    /**
     * Creates the provider when the field is null and otherwise returns the stored one.
     */
    public static MusicWidget4x1 getInstance() {
        if (widget4x1Provider == null) {
            synchronized (MusicWidget4x1.class) {
                widget4x1Provider = new MusicWidget4x1();
            }
        }
        return widget4x1Provider;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.widget4x1;
    }

    /**
     * Nothing to refresh here, since no progress bar or time text is set for this layout.
     */
    @Override
    protected void populateControls(Context context, RemoteViews remoteViews) {
    }

    @Override
    protected void populateViews(Context context, RemoteViews remoteViews) {
        WidgetAppManager.IWidgetApp manager = WidgetAppManager.getInstance().getManager();
        if (manager != null) {
            // The root tap opens the manager's activity class. The five button intents target
            // WidgetOnePixelActivity, each with the manager's matching action.
            remoteViews.setOnClickPendingIntent(ResourceIdsA.widgetRoot, createActivityIntent(context, manager.getActivityClass()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnPrevious, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPreviousAction()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnPlay, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPlayAction()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnNext, createActionIntent(context, WidgetOnePixelActivity.class,manager.getNextAction()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnPlayMode, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPlayModeAction()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnFavorite, createActionIntent(context, WidgetOnePixelActivity.class,manager.getFavoriteAction()));
            // Only hiding happens here; when hideFavorite is false, the favorite button keeps the
            // visibility the layout gives it.
            if (manager.hideFavorite()){
                remoteViews.setViewVisibility(ResourceIdsA.btnFavorite, View.GONE);
            }
        }

        // The single text line has three cases. An empty title gives the default title and ignores
        // artist. A title without an artist shows the title alone. When both are present, artist
        // comes first, so artist "A" and title "B" show "A - B".
        if (TextUtils.isEmpty(title)) {
            remoteViews.setTextViewText(ResourceIdsA.tvTitle, context.getString(StringIds.defaultTitle));
        } else if (TextUtils.isEmpty(artist)){
            remoteViews.setTextViewText(ResourceIdsA.tvTitle, title);
        } else {
            remoteViews.setTextViewText(ResourceIdsA.tvTitle, artist + " - " + title);
        }
        loadImage(context, remoteViews, ResourceIdsA.ivCover, imgUrl, DrawableIds.defaultCover, 55, 10);
        // The play, play mode and favorite icons follow the inherited playing, playMode and
        // favorite values.
        setPlayIcon(remoteViews, ResourceIdsA.btnPlay, playing);
        setPlayModeIcon(remoteViews, ResourceIdsA.btnPlayMode, playMode);
        setFavoriteIcon(remoteViews, ResourceIdsA.btnFavorite, favorite);
    }
}
