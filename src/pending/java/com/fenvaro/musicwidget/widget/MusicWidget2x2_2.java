package com.fenvaro.musicwidget.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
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
public class MusicWidget2x2_2 extends BaseMusicWidgetProvider {

    private static MusicWidget2x2_2 widget2x2Provider;

    /**
     * Returns the shared provider; the null check runs outside the lock, so a concurrent first
     * call may create a second instance.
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
        return LayoutRes.widget2x2_2;
    }

    @Override
    protected void populateControls(Context context, RemoteViews remoteViews) {
    }

    @Override
    protected void populateViews(Context context, RemoteViews remoteViews) {
        WidgetAppManager.IWidgetApp manager = WidgetAppManager.getInstance().getManager();
        // Without a manager no click intents are bound and the button visibility below is left as
        // the layout defines it.
        if (manager != null) {
            remoteViews.setOnClickPendingIntent(IdRes.widgetRoot, createActivityIntent(context, manager.getActivityClass()));
            remoteViews.setOnClickPendingIntent(IdRes.btnPlay, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPlayAction()));
            remoteViews.setOnClickPendingIntent(IdRes.btnNext, createActionIntent(context, WidgetOnePixelActivity.class,manager.getNextAction()));
            remoteViews.setOnClickPendingIntent(IdRes.btnPlayMode, createActionIntent(context, WidgetOnePixelActivity.class,manager.getPlayModeAction()));
            remoteViews.setOnClickPendingIntent(IdRes.btnFavorite, createActionIntent(context, WidgetOnePixelActivity.class,manager.getFavoriteAction()));
            // Play mode and favorite share one slot: exactly one of the two buttons is visible,
            // chosen by hideFavorite.
            if (manager.hideFavorite()){
                remoteViews.setViewVisibility(IdRes.btnPlayMode, View.VISIBLE);
                remoteViews.setViewVisibility(IdRes.btnFavorite, View.GONE);
            }else {
                remoteViews.setViewVisibility(IdRes.btnPlayMode, View.GONE);
                remoteViews.setViewVisibility(IdRes.btnFavorite, View.VISIBLE);
            }
        }

        // Empty or null title switches both lines to the default strings, whatever the artist
        // holds.
        if (TextUtils.isEmpty(title)) {
            remoteViews.setTextViewText(IdRes.tvTitle, context.getString(StringRes.defaultTitle));
            remoteViews.setTextViewText(IdRes.tvArtist, context.getString(StringRes.defaultArtist));
        } else {
            remoteViews.setTextViewText(IdRes.tvTitle, title);
            remoteViews.setTextViewText(IdRes.tvArtist, artist);
        }
        // Uses 200 and 0 here, unlike the 2x2 layout's 50 and 10.
        loadImage(context, remoteViews, IdRes.ivCover, imgUrl, DrawableRes.defaultCover, 200, 0);
        setPlayIcon(remoteViews, IdRes.btnPlay, playing);
        // Both icons are set even though one button is hidden, so switching visibility later shows
        // a current icon.
        setPlayModeIcon(remoteViews, IdRes.btnPlayMode,playMode);
        setFavoriteIcon(remoteViews, IdRes.btnFavorite, favorite);
    }
}
