/*
 * Starts casting a local video. It checks the path, stores the media type and the current item in
 * shared singletons, and then connects through DeviceConnectManager. If the connect callback finds
 * a device already held by CastRepository, it opens the image or media controller. Otherwise it
 * opens device search, and after a successful result it connects again and opens the controller.
 * Both callbacks read the media type back from CastCoreSDK, so setMediaType must run before
 * connecting.
 */
package app.cast

import activityresult.ActivityLauncher
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import castcore.CastCoreSDK
import com.fenvaro.ui.cast.ui.activity.controller.ImageControllerActivity
import com.fenvaro.ui.cast.ui.activity.controller.MediaControllerActivity
import com.fenvaro.ui.cast.ui.activity.search.SearchDeviceActivity
import deviceconnect.DeviceConnectManager
import mediacache.MediaCacheManager
import app.media2.MediaRepository
import mediatype.MediaType2
import app.cast2.CastRepository
import app.cast.CastStrings

object CastLauncher {

    /**
     * nightMode stays null unless the caller picks a theme.
     */
    fun castVideo(
        activity: AppCompatActivity,
        registerActivityForResult: ActivityLauncher<Intent, ActivityResult>,
        path: String?,
        nightMode: Boolean? = null,
    ) {
        startMediaCast(
            activity = activity,
            registerActivityForResult = registerActivityForResult,
            type = MediaType2.VIDEO,
            path = path,
            nightMode = nightMode,
        )
    }

    private fun startMediaCast(
        activity: AppCompatActivity,
        registerActivityForResult: ActivityLauncher<Intent, ActivityResult>,
        type: MediaType2,
        path: String?,
        nightMode: Boolean?,
    ) {
        // Null and empty paths stop here with a toast, before any shared cast state changes.
        if (path.isNullOrEmpty()) {
            Toast.makeText(activity, "Cast: The selected media file path is empty!", Toast.LENGTH_SHORT).show()
            return
        }
        MediaCacheManager.isFirstConnectSuccess(false)
        CastCoreSDK.setMediaType(type)
        // The item is stored before connecting, because the callback returns early when no current
        // item is set.
        MediaRepository.setCurrent(MediaRepository.createItem(activity, path))
        DeviceConnectManager.connect(activity) {
            if (MediaRepository.getCurrent() == null) return@connect
            if (CastRepository.castDevice != null) {
                // The type is read again from CastCoreSDK rather than taken from the parameter.
                // From castVideo it is VIDEO, so MediaControllerActivity opens.
                if (CastCoreSDK.getMediaType() == MediaType2.IMAGE) {
                    ImageControllerActivity.startActivity(activity)
                } else {
                    MediaControllerActivity.start(activity, nightMode)
                }
            } else {
                openDeviceSearch(activity, registerActivityForResult, nightMode)
            }
        }
    }

    private fun openDeviceSearch(
        activity: AppCompatActivity,
        registerActivityForResult: ActivityLauncher<Intent, ActivityResult>,
        nightMode: Boolean?
    ) {
        val intent = Intent(activity, SearchDeviceActivity::class.java)
        intent.putExtra("clear_media_data", false)
        // The theme extra is added only for a non-null nightMode, so a null value sends no theme
        // extra at all.
        if (nightMode != null) {
            intent.putExtra("theme_dark", nightMode)
        }
        registerActivityForResult.launch(intent) { result ->
            if (result.resultCode == -1) {
                // This connects again once a device has been chosen. Unlike the first callback,
                // the image path here does not check for a current item.
                DeviceConnectManager.connect(activity) {
                    Toast.makeText(activity, CastStrings.connected_toast, Toast.LENGTH_SHORT).show()
                    if (CastCoreSDK.getMediaType() == MediaType2.IMAGE) {
                        ImageControllerActivity.startActivity(activity)
                    } else {
                        if (MediaRepository.getCurrent() != null) {
                            MediaControllerActivity.start(activity, nightMode)
                        }
                    }
                }
            }
        }
    }
}
