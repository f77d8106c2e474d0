/*
 * Calls the initialize extension from the ads package on an Activity or an Application, catching
 * Exceptions and Errors alike so a failure is not passed to the caller.
 */
package app.ui2

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import ads.initialize

// The listener is invoked whether or not initialization succeeds
fun runSafely(activity: Activity, listener: () -> Unit) {
    try {
        activity.initialize()
        // If the listener itself throws here, the matching catch branch runs it a second time.
        listener.invoke()
    } catch (e: Exception) {
        listener.invoke()
    } catch (e: Error) {
        listener.invoke()
    }

}

/**
 * Same body as initAds; the catch branches only print the stack trace.
 */
fun initAdsOnce(application: Application, viewGroup: ViewGroup) {
    try {
        application.initialize()

    } catch (e: Exception) {
        e.printStackTrace()
    } catch (e: Error) {
        e.printStackTrace()
    }
}

fun initAds(application: Application, viewGroup: ViewGroup) {
    try {
        application.initialize()



    } catch (e: Exception) {
        e.printStackTrace()
    } catch (e: Error) {
        e.printStackTrace()
    }
}
