/*
 * Funnels crash, launch and exit events from AppCrashed and AppStateChanged into one listener.
 * initialize wires the callbacks and must run before any events arrive. The listener is read on
 * each event, so subscribing before or after initialize both work.
 */
package com.lorrovia.sdk.ubform.eventengine.defaultevents.eventtrackers

import com.lorrovia.sdk.ubform.eventengine.defaultevents.model.SystemEventData

internal class SystemEventTracker(
    private val appStateChanged: AppStateChanged,
    private val appCrashed: AppCrashed
) {
    var listener: ((SystemEventData) -> Unit)? = null

    fun initialize() {
        appCrashed.setOnAppCrashListener(::onAppCrashed)
        appStateChanged.setOnAppExitListener(::onAppExit)
        appStateChanged.setOnAppLaunchListeners(::onAppLaunch)
    }

    /**
     * Replaces any earlier subscriber; only one is held.
     */
    fun subscribeToAll(block: (SystemEventData) -> Unit) {
        listener = block
    }

    private fun onAppCrashed(systemEvent: SystemEventData) {
        listener?.invoke(systemEvent)
    }

    private fun onAppLaunch(systemEvent: SystemEventData) {
        listener?.invoke(systemEvent)
    }

    private fun onAppExit(systemEvent: SystemEventData) {
        listener?.invoke(systemEvent)
    }
}
