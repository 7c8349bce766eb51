/*
 * Reports a crash by becoming the process-wide default uncaught-exception handler on construction,
 * sending an APP_CRASH event to the listener and then passing the throwable to the handler that
 * was the default before. The listener is read only when a crash happens, so it can be set after
 * construction.
 */
package com.lorrovia.sdk.ubform.eventengine.defaultevents.eventtrackers

import com.lorrovia.sdk.ubform.Logger
import com.lorrovia.sdk.ubform.eventengine.defaultevents.model.SystemEventData
import com.lorrovia.sdk.ubform.eventengine.defaultevents.modules.common.SystemEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

internal class AppCrashed {
    /**
     * Captured before init replaces the default, so this is the earlier handler, which may be
     * null.
     */
    private val exceptionHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
    private var appCrashListener: ((SystemEventData) -> Unit)? = null

    fun setOnAppCrashListener(block: (SystemEventData) -> Unit) {
        appCrashListener = block
    }

    private val gfExceptionHandler = Thread.UncaughtExceptionHandler { t, e ->
        runBlocking {
            appCrashListener?.invoke(SystemEventData().apply {
                add("systemEvent", SystemEvent.APP_CRASH)
            })
            // Hold the crashing thread briefly before passing the crash on to the previous handler
            delay(500)
        }
        exceptionHandler?.uncaughtException(t, e)
    }

    init {
        try {
            Thread.setDefaultUncaughtExceptionHandler(gfExceptionHandler)
        } catch (ex: SecurityException) {
            Logger.logError("Exception handler failed to start.")
        }
    }
}
