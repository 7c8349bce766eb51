package nl.pellatix.edition.domain.push

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Base class to create instances of type [Application.ActivityLifecycleCallbacks].
 *
 * Since [Application.ActivityLifecycleCallbacks] is typically used in cases where you only need to execute
 * just one of the lifecycle callbacks, this class allows us to create an instance
 * without needing to include ALL lifecycle callbacks.
 *
 * @param onCreated the [Activity.onCreate] callback.
 */
internal class OnActivityCreatedCallback(
    private val onCreated: (Activity, Bundle?) -> Unit,
) : Application.ActivityLifecycleCallbacks {
    /**
     * savedInstanceState is passed through unchanged: null on a fresh start, non-null when the
     * activity is recreated.
     */
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ): Unit = onCreated(activity, savedInstanceState)

    /**
     * The remaining callbacks are deliberate no-ops so that only onCreated does anything.
     */
    override fun onActivityDestroyed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit
}
