/*
 * A vertical layout that inflates the permission explanation into itself and wires up its allow
 * button. A tap walks down the context's ContextWrapper chain to an Activity, because a view's
 * context can be a wrapper around one, and then asks PermissionHelper for the permission. The
 * callback hides the view. If no Activity is found, the tap does nothing.
 */
package com.fenvaro.musiclib.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import app.res.dimens.LayoutIds;
import app.res.dimens.ResourceIdsA;
import permission.PermissionHelper;

/**
 * Explains why the app needs to read the device's audio and asks for it when tapped. The screen
 * shows it only while the permission is missing.
 */
public class PermissionRequestDetailView extends LinearLayout {
    public PermissionRequestDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(LayoutIds.view_permission_request, this, true);
        findViewById(ResourceIdsA.permission_allow).setOnClickListener(v -> {
            Context c = getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (c instanceof Activity) PermissionHelper.requestPermission((Activity) c, () -> setVisibility(GONE));
        });
    }
}
