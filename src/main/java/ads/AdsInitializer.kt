/*
 * Sets up the Mobile Ads SDK for a Context. It first constructs a WebView. When the application is
 * Debuggable and in test mode, it registers the device's MD5-hashed Android ID as a test device.
 * It then initializes the SDK and sets whether ads are muted.
 */
package ads

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.webkit.WebView
import app.device.getApplication
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import config.Debuggable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

// Upper-case MD5 of the Android ID, only while the application reports test mode; empty otherwise.
private fun hashedAndroidId(context: Context): String {
    val application = context.getApplication()
    if (application is Debuggable && (application as Debuggable).isTestMode()) {
        val androidId = Settings.Secure.getString(context.contentResolver, "android_id")
        return md5Hex(androidId).uppercase(Locale.ROOT)
    }
    return ""
}

fun Context.initialize() {
    try {
        // The WebView instance is thrown away, and any exception from building it is only printed,
        // so setup carries on.
        WebView(this)
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
    val hashedAndroidId: String = hashedAndroidId(this)
    // An empty string means the app is not in test mode or MD5 was unavailable, so no request
    // configuration is set.
    if (!TextUtils.isEmpty(hashedAndroidId)) {
        val requestConfiguration =
            RequestConfiguration.Builder()
                .setTestDeviceIds(listOf(hashedAndroidId))
                .build()
        MobileAds.setRequestConfiguration(requestConfiguration)
    }

    val application = this.getApplication()
    // This holds isChildDirected(), not a debug flag. Non-Debuggable applications get false, so
    // ads are left unmuted.
    val maybeIsDebugMode =
        if (application is Debuggable) (application as Debuggable).isChildDirected() else false
    MobileAds.initialize(this)
    MobileAds.setAppMuted(maybeIsDebugMode)
}

private fun md5Hex(input: String): String {
    try {
        val instance: MessageDigest = MessageDigest.getInstance("MD5")
        instance.update(input.toByteArray(Charsets.UTF_8))
        val bArr = instance.digest()
        val sb = StringBuilder()
        for (i in bArr.indices) {
            // Masking with 255 maps signed bytes to 0..255, so -1 becomes "ff". The loop pads
            // single digits, so 10 becomes "0a", and the 16-byte digest always yields 32
            // characters.
            var hexString = Integer.toHexString(bArr[i].toInt() and 255)
            while (hexString.length < 2) {
                hexString = "0${hexString}"
            }
            sb.append(hexString)
        }
        return sb.toString()
    } catch (ex: NoSuchAlgorithmException) {
        ex.printStackTrace()
        return ""
    }

}
