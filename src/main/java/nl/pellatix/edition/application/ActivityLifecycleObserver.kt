/*
 * As activity lifecycle callbacks, this decides on each resume whether Firebase In-App Messaging
 * may show messages over the foreground activity. Messages are suppressed when the
 * "enable_iam_messaging" toggle is off or when the resumed activity's manifest meta-data sets
 * "supressIam" to true. All other lifecycle events do nothing.
 */
package nl.pellatix.edition.application

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import nl.pellatix.edition.featuretoggle.isFeatureToggled

internal class ActivityLifecycleObserver(
    private val packageManager: PackageManager
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        setSuppressFirebaseInAppMessaging(activity)
    }

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

    /**
     * The suppression flag is global to the Firebase instance, so it is rewritten on every resume;
     * otherwise one activity's setting would stay in force for the next.
     */
    private fun setSuppressFirebaseInAppMessaging(activity: Activity) {
        val isAdvertisementEnabled = isFeatureToggled("enable_iam_messaging")

        FirebaseInAppMessaging.getInstance()
            .setMessagesSuppressed(
                !isAdvertisementEnabled || isActivitySuppressedForFirebaseInAppMessaging(activity)
            )
    }

    private fun isActivitySuppressedForFirebaseInAppMessaging(activity: Activity): Boolean {
        return try {
            val activityInfo =
                packageManager.getActivityInfo(activity.componentName, PackageManager.GET_META_DATA)
            // A missing meta-data bundle, key or activity entry yields false, so activities show
            // messages unless they opt out.
            activityInfo.metaData?.getBoolean("supressIam", false) ?: false
        } catch (exception: PackageManager.NameNotFoundException) {
            false
        }
    }
}
