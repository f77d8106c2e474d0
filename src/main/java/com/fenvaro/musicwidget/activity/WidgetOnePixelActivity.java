/*
 * Invisible relay activity. It shrinks its window to a single pixel in the top-left corner,
 * forwards the action of its launching intent to the service class registered in WidgetAppManager,
 * and finishes as soon as it resumes.
 */
package com.fenvaro.musicwidget.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.fenvaro.musicwidget.utils.WidgetAppManager;

public class WidgetOnePixelActivity extends androidx.appcompat.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWindow();
        startWidgetService();
    }

    @Override
    protected void onResume() {
        super.onResume();
        finish();
    }

    private void startWidgetService() {
        // Without an action there is nothing to forward, and the service is also skipped when no
        // IWidgetApp has been registered.
        if (getIntent() != null && getIntent().getAction() != null) {
            WidgetAppManager.IWidgetApp manager = WidgetAppManager.getInstance().getManager();
            if (manager != null) {
                // Failures in building the intent or starting the service are printed and ignored,
                // so the activity still finishes in onResume.
                try {
                    Class cls = manager.getServiceClass();
                    Intent intent = new Intent(this, cls);
                    intent.setAction(getIntent().getAction());
                    startService(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void setWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        window.setAttributes(params);
    }
}
