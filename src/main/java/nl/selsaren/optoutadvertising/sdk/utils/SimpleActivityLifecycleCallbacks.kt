/*
 * Lets a class listen for Activity lifecycle events through
 * Application.registerActivityLifecycleCallbacks while overriding only some callbacks: all seven
 * that are implemented here return Unit.
 */
package nl.selsaren.optoutadvertising.sdk.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity lifecycle callbacks that do nothing; subclasses override the ones they need.
 */
internal abstract class SimpleActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    /**
     * The callbacks keep no state and ignore their arguments, so calls in any order have no effect
     * unless a subclass overrides them.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
