/*
 * On every activity resume, this attaches the podcast mini player to the activity and sets whether
 * Firebase in-app messages are suppressed. Messages are suppressed when the "enable_iam_messaging"
 * toggle is off, or when the activity's manifest meta-data sets "supressIam" to true. The
 * suppression flag is recomputed on each resume, so it follows whichever activity is in front.
 */
package nl.pellatix.edition

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import be.pellatix.podcast.ui.mini.PodcastMiniPlayerManager

import com.google.firebase.inappmessaging.FirebaseInAppMessaging

import nl.pellatix.edition.featuretoggle.isFeatureToggled
import nl.pellatix.edition.ui.PhoneMainActivity

internal class ActivityLifecycleObserver(
    private val packageManager: PackageManager
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        bindPodcastPlayerManager(activity)
        setSuppressFirebaseInAppMessaging(activity)
    }

    private fun bindPodcastPlayerManager(activity: Activity) {
        // Only AppCompatActivity instances get the mini player. PhoneMainActivity gets a different
        // Point from every other activity.
        if (activity is AppCompatActivity) {
            if (activity is PhoneMainActivity) {
                PodcastMiniPlayerManager.bind(activity, Point(16, 72))
            } else {
                PodcastMiniPlayerManager.bind(activity, Point(16, 16))
            }
        }
    }

    private fun setSuppressFirebaseInAppMessaging(activity: Activity) {
        // With the toggle off, messages are suppressed whatever the activity's meta-data says.
        val flag = !isFeatureToggled("enable_iam_messaging") || isActivitySuppressedForFirebaseInAppMessaging(activity)
        FirebaseInAppMessaging.getInstance().setMessagesSuppressed(flag)
    }

    private fun isActivitySuppressedForFirebaseInAppMessaging(activity: Activity) = try {
        val activityInfo = packageManager.getActivityInfo(activity.componentName, PackageManager.GET_META_DATA)
        // A missing meta-data bundle or key means the activity does not ask for suppression.
        activityInfo.metaData?.getBoolean("supressIam", false) ?: false
    } catch (exception: PackageManager.NameNotFoundException) {
        // If the component can't be found, the activity is treated as not asking for suppression.
        false
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStopped(activity: Activity) {}
}
