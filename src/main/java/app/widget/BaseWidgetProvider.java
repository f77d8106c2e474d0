/*
 * Base for app widget providers. It builds RemoteViews from the subclass layout, lets the subclass
 * fill them in populateViews, and pushes them to the widget instances. onUpdate records the ids it
 * receives, and pushUpdate targets those ids, else the ids registered for this provider class,
 * else the component as a whole.
 */
package app.widget;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import app.res.dimens.StringIds;
import java.util.Arrays;

public abstract class BaseWidgetProvider extends AppWidgetProvider {
    private static final String TAG = BaseWidgetProvider.class.getSimpleName();
    protected int[] appWidgetIds;
    protected RemoteViews views;
    /**
     * Static, so it is shared across instances. buildRemoteViews sets it, and the next onUpdate
     * shows the toast once and clears it.
     */
    protected static boolean showToast;

    protected PendingIntent createActivityIntent(Context context, Class<? extends Activity> activity) {
        Intent openActivity = new Intent(context, activity);
        // All intents use request code 0, so intents that are equal apart from extras share one
        // PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with the latest ones.
        return PendingIntent.getActivity(context, 0, openActivity,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public RemoteViews buildRemoteViews(Context context) {
        showToast = true;
        return new RemoteViews(context.getPackageName(), getLayoutId());
    }

    protected PendingIntent createActionIntent(Context context, Class<? extends Activity> activity, String action) {
        Intent openActivity = new Intent(context, activity);
        openActivity.setAction(action);
        return PendingIntent.getActivity(context, 0, openActivity,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    protected abstract int getLayoutId();

    public void refreshWidget(Context context) {
        if (context != null) {
            // Fresh views are stored in the field so refreshWidget2 in subclasses can update them
            // later without rebuilding.
            views = new RemoteViews(context.getPackageName(), getLayoutId());
            populateViews(context, views);
            pushUpdate(context, views);
        }
    }

    protected abstract void populateViews(Context context, RemoteViews views);

    protected void pushUpdate(Context context, RemoteViews views) {
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // appWidgetIds is set only by onUpdate. On an instance that never received one, the
            // ids are looked up by this class's component name instead.
            if (appWidgetIds != null && appWidgetIds.length > 0) {
                appWidgetManager.updateAppWidget(appWidgetIds, views);
            } else {
                ComponentName componentName = new ComponentName(context, getClass());
                int[] widgetIds = appWidgetManager.getAppWidgetIds(componentName);
                if (widgetIds != null && widgetIds.length > 0) {
                    appWidgetManager.updateAppWidget(widgetIds, views);
                } else {
                    appWidgetManager.updateAppWidget(componentName, views);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        Log.d(TAG, "onDeleted: " + Arrays.toString(appWidgetIds));
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        Log.d(TAG, "onDisabled: ");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Log.d(TAG, "onUpdate: " + Arrays.toString(appWidgetIds));
        // Kept so that later pushes from this instance target the same widgets.
        this.appWidgetIds = appWidgetIds;
        if (showToast) {
            Toast.makeText(context, StringIds.widget_toast_message, Toast.LENGTH_SHORT).show();
            showToast = false;
        }
        // Built into a local variable, so the views field keeps whatever refreshWidget last
        // stored.
        RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutId());
        populateViews(context, views);
        pushUpdate(context, views);
    }

}
