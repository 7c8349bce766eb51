/*
 * Tracks the most recently created, started or resumed activity as a weak reference, and attaches
 * the shared foreground observer to the process lifecycle. register accepts any context. Both
 * steps use its application context and do nothing when that context is not an Application.
 * withActivity then runs work against the tracked activity.
 */
package nl.garnolin.mcdpg.amalia.core.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import java.lang.ref.WeakReference

/**
 * Centralized lifecycle manager for Amalia.
 *
 * Registers activity and process-level lifecycle callbacks and keeps the current activity in a
 * WeakReference.
 */
object AmaliaLifecycle {
    /**
     * Held weakly so a finished activity can be garbage collected. After that, get() returns null
     * and withActivity skips its block.
     */
    var currentActivity: WeakReference<Activity> = WeakReference(null)
        private set

    /**
     * Register lifecycle callbacks.
     */
    fun register(context: Context) {
        val appContext = context.applicationContext
        registerActivityLifecycle(appContext)
        registerAppLifecycle(appContext)
    }

    private fun registerActivityLifecycle(appContext: Context) {
        (appContext as? Application)?.registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { currentActivity = WeakReference(activity) }
                override fun onActivityStarted(activity: Activity) { currentActivity = WeakReference(activity) }
                override fun onActivityResumed(activity: Activity) { currentActivity = WeakReference(activity) }
                override fun onActivityPaused(activity: Activity) {}
                // Pause, stop and destroy leave the reference unchanged, so it can still point at
                // a stopped activity until another one starts.
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            }
        )
    }

    private fun registerAppLifecycle(appContext: Context) {
        appContext as? Application ?: return
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            AmaliaAppLifecycleObserver.instance
        )
    }

    /**
     * Run a block with the current activity if available.
     */
    fun withActivity(block: (Activity) -> Unit) {
        currentActivity.get()?.let(block)
    }
}
