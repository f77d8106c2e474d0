/*
 * Derives a device id from a Context's Application: if it implements Debuggable and
 * isDeviceIdEnabled returns true, the Secure "android_id" setting is MD5-hashed into uppercase
 * hex, otherwise the id is an empty string.
 */
package app.device

import android.app.Application
import android.content.Context
import android.provider.Settings
import config.Debuggable
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

fun Context.getApplication(): Application? =
    when (applicationContext) {
        is Application -> applicationContext as Application
        else -> null
    }

fun Context.getDeviceId(): String =
    getApplication().let {
        if (it is Debuggable && it.isDeviceIdEnabled()) {
            val androidId: String = Settings.Secure.getString(contentResolver, "android_id")
            androidId.md5Hex().uppercase(Locale.ROOT)
        } else ""
    }

private fun String.md5Hex(): String {
    val en = this
    try {
        val ms = MessageDigest.getInstance("MD5")
        ms.update(en.toByteArray(Charsets.UTF_8))
        val arr = ms.digest()
        val sb = StringBuilder()
        for (b in arr) {
            // Masking with 0xFF keeps each byte positive, so -16 becomes 240 and prints as "f0"; a
            // value below 16, such as 10, prints as "a" and is padded to "0a".
            var i = b.toInt() and 0xFF
            var st = Integer.toHexString(i)
            if (st.length < 2) st = "0$st"
            sb.append(st)
        }
        return sb.toString()
    } catch (ns: NoSuchAlgorithmException) {
        ns.printStackTrace()
    }
    return ""
}
