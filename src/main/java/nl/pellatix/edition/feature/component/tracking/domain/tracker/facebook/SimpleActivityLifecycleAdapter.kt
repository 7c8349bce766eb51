/*
 * Gives every ActivityLifecycleCallbacks method except pause and resume an empty default body, so
 * implementers only need to override onActivityPaused and onActivityResumed.
 */
package nl.pellatix.edition.feature.component.tracking.domain.tracker.facebook

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal interface SimpleActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {
    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

    override  fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override  fun onActivityStopped(activity: Activity) = Unit

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
}
