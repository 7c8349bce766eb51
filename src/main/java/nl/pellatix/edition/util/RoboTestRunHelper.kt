package nl.pellatix.edition.util

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.provider.Settings

/**
 * Keeps the Firebase Test Lab Robo crawler from staying too long in one screen: on a Test Lab device
 * (system setting "firebase.test.lab" is "true") the activity finishes after the given time.
 */
object RoboTestRunHelper {
    fun limitRuntimeForRoboCrawler(activity: Activity, maxRuntimeMillis: Long) {
        if (Settings.System.getString(activity.contentResolver, "firebase.test.lab") == "true") {
            Handler(Looper.getMainLooper()).postDelayed({ activity.finish() }, maxRuntimeMillis)
        }
    }
}
