/*
 * Fills an alternate 2x2 music widget layout with play and next buttons, one slot holding either
 * the play mode or the favorite button, and a title, artist and cover. It has no progress bar and
 * no previous button. populateControls is empty here, so only populateViews changes what this
 * widget shows. The registered app manager supplies the launch activity and the action for each
 * button, and its hideFavorite flag decides which of the play mode and favorite buttons is
 * visible. Without a manager, neither the click intents nor that visibility choice are applied, so
 * both buttons keep the layout's own visibility.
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
/**
 * @Description: 2x2 小部件
 */
public class MusicWidget2x2_2 extends BaseMusicWidgetProvider {

    /**
     * Shared provider instance, created lazily by getInstance.
     */
    private static MusicWidget2x2_2 widget2x2Provider;

    /**
     * Builds the provider when the field is null and otherwise returns the stored one.
     */
    public static MusicWidget2x2_2 getInstance() {
        if (widget2x2Provider == null) {
            synchronized (MusicWidget2x2_2.class) {
                widget2x2Provider = new MusicWidget2x2_2();
            }
        }
        return widget2x2Provider;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.widget2x2_2;
    }

    /**
     * Left empty because this layout has no progress bar or time texts to refresh.
     */
    @Override
    protected void populateControls(Context context, RemoteViews remoteViews) {
    }

    @Override
    protected void populateViews(Context context, RemoteViews remoteViews) {
        WidgetAppManager.IWidgetApp manager = WidgetAppManager.getInstance().getManager();
        if (manager != null) {
            // Tapping the widget body opens the manager's activity class. Each button intent is
            // built with WidgetOnePixelActivity as its target and the manager's action for that
            // button.
            remoteViews.setOnClickPendingIntent(ResourceIdsA.widgetRoot, createActivityIntent(context, manager.getActivityClass()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnPlay, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPlayAction()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnNext, createActionIntent(context, WidgetOnePixelActivity.class,manager.getNextAction()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnPlayMode, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPlayModeAction()));
            remoteViews.setOnClickPendingIntent(ResourceIdsA.btnFavorite, createActionIntent(context, WidgetOnePixelActivity.class,manager.getFavoriteAction()));
            // Both visibilities are set in each branch, so exactly one of the two buttons shows:
            // hideFavorite true shows play mode, false shows favorite.
            if (manager.hideFavorite()){
                remoteViews.setViewVisibility(ResourceIdsA.btnPlayMode, View.VISIBLE);
                remoteViews.setViewVisibility(ResourceIdsA.btnFavorite, View.GONE);
            }else {
                remoteViews.setViewVisibility(ResourceIdsA.btnPlayMode, View.GONE);
                remoteViews.setViewVisibility(ResourceIdsA.btnFavorite, View.VISIBLE);
            }
        }

        // A null or empty title shows default title and artist strings, whatever artist holds.
        if (TextUtils.isEmpty(title)) {
            remoteViews.setTextViewText(ResourceIdsA.tvTitle, context.getString(StringIds.defaultTitle));
            remoteViews.setTextViewText(ResourceIdsA.tvArtist, context.getString(StringIds.defaultArtist));
        } else {
            remoteViews.setTextViewText(ResourceIdsA.tvTitle, title);
            remoteViews.setTextViewText(ResourceIdsA.tvArtist, artist);
        }
        loadImage(context, remoteViews, ResourceIdsA.ivCover, imgUrl, DrawableIds.defaultCover, 200, 0);
        setPlayIcon(remoteViews, ResourceIdsA.btnPlay, playing);
        // Icons for both buttons are set whichever one is visible.
        setPlayModeIcon(remoteViews, ResourceIdsA.btnPlayMode,playMode);
        setFavoriteIcon(remoteViews, ResourceIdsA.btnFavorite, favorite);
    }
}
