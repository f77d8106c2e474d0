/*
 * A stateless singleton plus a static request. requestPermission either calls back at once or
 * starts the system prompt, whose answer arrives in the activity's onRequestPermissionsResult
 * under REQUEST_AUDIO.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import android.Manifest;
import android.os.Build;

import app.display.CommonUtils;

/** Overlay and audio-read permission checks, and the request for the latter. */
public final class PermissionHelper {
    public static final int REQUEST_AUDIO = 1001;
    private static final PermissionHelper INSTANCE = new PermissionHelper();

    public interface PermissionCallback {
        void onGranted();
    }

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** Runs the callback at once when the app may read audio; otherwise asks the user for it. */
    public static void requestPermission(Activity activity, PermissionCallback callback) {
        if (CommonUtils.hasPermission(activity)) {
            // The callback runs only on this path. After a system prompt nothing here calls it, so
            // the activity has to run the action itself when the grant arrives.
            callback.onGranted();
        } else {
            // From Android 13 (TIRAMISU) on, audio files are read with READ_MEDIA_AUDIO; older
            // releases use READ_EXTERNAL_STORAGE.
            String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? Manifest.permission.READ_MEDIA_AUDIO : Manifest.permission.READ_EXTERNAL_STORAGE;
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_AUDIO);
        }
    }
}
