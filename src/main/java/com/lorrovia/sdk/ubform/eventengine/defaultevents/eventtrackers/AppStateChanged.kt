/*
 * Derives app launch and exit events from activity lifecycle callbacks by tracking the hash codes
 * of activities seen in create, start, resume or pause. The first of those callbacks to find the
 * set empty fires a launch, and appLaunched limits that to once. A stop that empties the set fires
 * an exit and clears appLaunched, so a later activity launches again. onConfigurationChanged sets
 * configChanged so that the next stop can be skipped when it is part of a relaunch.
 */
package com.lorrovia.sdk.ubform.eventengine.defaultevents.eventtrackers

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import com.lorrovia.sdk.ubform.eventengine.defaultevents.model.SystemEventData
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.SystemEvent

@Suppress("EmptyFunctionBlock")
internal class AppStateChanged : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    private var appLaunched = false
    private var configChanged = false
    private var isPaused = false
    /**
     * Because this is a set, create, start and resume of one activity add its hash code only once.
     */
    private val activities = mutableSetOf<Int>()
    private var appExitListener: ((SystemEventData) -> Unit)? = null
    private var appLaunchListener: ((SystemEventData) -> Unit)? = null

    fun setOnAppExitListener(block: (SystemEventData) -> Unit) {
        appExitListener = block
    }

    fun setOnAppLaunchListeners(block: (SystemEventData) -> Unit) {
        appLaunchListener = block
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (activities.isEmpty()) triggerAppLaunch()
        activities.add(activity.hashCode())
        isPaused = false
    }

    override fun onActivityStarted(activity: Activity) {
        if (activities.isEmpty()) triggerAppLaunch()
        activities.add(activity.hashCode())
        isPaused = false
    }

    override fun onActivityResumed(activity: Activity) {
        if (activities.isEmpty()) triggerAppLaunch()
        activities.add(activity.hashCode())
        isPaused = false
    }

    override fun onActivityPaused(activity: Activity) {
        if (activities.isEmpty()) triggerAppLaunch()
        activities.add(activity.hashCode())
        // Paused activities stay tracked; this flag only keeps onConfigurationChanged from marking
        // a relaunch.
        isPaused = true
    }

    override fun onActivityStopped(activity: Activity) {
        activities.remove(activity.hashCode())
        // A stop caused by a configuration change is not an app exit
        if (configChanged) {
            configChanged = false
            // configChanged is cleared even when this stop is not a relaunch, and the exit check
            // below then still runs.
            if (activity.isChangingConfigurations) return
        }
        // With activities A and B tracked, stopping A leaves B and fires nothing; stopping B
        // empties the set and fires APP_EXIT.
        if (activities.isEmpty()) {
            appLaunched = false
            appExitListener?.invoke(SystemEventData().apply {
                add("systemEvent", SystemEvent.APP_EXIT)
                add("currentTimeMillis", System.currentTimeMillis())
            })
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Destroy also removes the entry but never fires an exit.
        activities.remove(activity.hashCode())
    }

    override fun onLowMemory() {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Set only while an activity is tracked and not paused; the next stop clears it and is
        // skipped only when it is a relaunch.
        if (activities.size > 0 && !isPaused) {
            configChanged = true
        }
    }

    override fun onTrimMemory(level: Int) {}

    fun triggerAppLaunch(configChange: Boolean = false) {
        // When configChange is true, a launch is skipped while any activity is tracked.
        if (configChange && activities.size > 0) return
        if (appLaunched) return

        appLaunched = true
        appLaunchListener?.invoke(SystemEventData().apply {
            add("systemEvent", SystemEvent.APP_LAUNCH)
            add("currentTimeMillis", System.currentTimeMillis())
        })
    }
}
