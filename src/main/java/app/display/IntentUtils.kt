/*
 * Builds Intents and PendingIntents; AppPreferences sends its settings broadcast through
 * createActionIntent.
 */
package app.display

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

// Intent工具类
class IntentUtils {
    companion object {
        // 创建指向指定类的Intent
        @JvmStatic
        fun createIntent(context: Context, cls: Class<*>): Intent {
            return Intent(context, cls)
        }

        // 创建限定本应用包名的动作Intent
        @JvmStatic
        fun createActionIntent(context: Context, action: String): Intent {
            // setPackage restricts delivery to this app's own components.
            return Intent(action).apply { setPackage(context.packageName) }
        }

        // 获取Activity的PendingIntent
        @JvmStatic
        fun getActivityPendingIntent(context: Context, intent: Intent): PendingIntent {
            // Request code 0 makes an equal Intent reuse the same PendingIntent. FLAG_IMMUTABLE is
            // set from API 31 because that level rejects PendingIntents without a mutability flag.
            return PendingIntent.getActivity(context, 0, intent, if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0)
        }

        // 获取Broadcast的PendingIntent
        @JvmStatic
        fun getBroadcastPendingIntent(context: Context, intent: Intent): PendingIntent {
            return PendingIntent.getBroadcast(context, 0, intent, if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_IMMUTABLE else 0)
        }
    }
}
