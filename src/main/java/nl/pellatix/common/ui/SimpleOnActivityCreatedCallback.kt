/*
 * Adapts Application.ActivityLifecycleCallbacks so a subclass writes only onActivityCreated. The
 * six other callbacks do nothing, and a subclass can still override them.
 */
package nl.pellatix.common.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Activity lifecycle callbacks for those who only want [onActivityCreated]; the other callbacks do
 * nothing.
 */
abstract class SimpleOnActivityCreatedCallback : Application.ActivityLifecycleCallbacks {
    /**
     * Redeclared abstract, so every subclass must supply it.
     */
    abstract override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?)

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
