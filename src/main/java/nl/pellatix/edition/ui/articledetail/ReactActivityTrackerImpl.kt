/*
 * Holds the application's most recently resumed activity by listening to its lifecycle callbacks;
 * resumedActivity returns it, or throws while none is held.
 */
package nl.pellatix.edition.ui.articledetail

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Follows the application's activities and keeps the one resumed last (written from its caller, the older
 * MainApplication).
 */
class ReactActivityTrackerImpl(application: Application) : ReactActivityTracker {

    /**
     * Set on each resume and cleared only when that same activity is destroyed, so a paused or
     * stopped activity is still returned.
     */
    private var resumed: Activity? = null

    /**
     * Registered on construction, so an activity resumed earlier is not seen until its next
     * resume.
     */
    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                resumed = activity
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (resumed === activity) resumed = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    /**
     * checkNotNull throws IllegalStateException, which ifCurrentActivityResumed catches and treats
     * as no match.
     */
    override fun resumedActivity(): Activity = checkNotNull(resumed) { "No activity is resumed" }
}
