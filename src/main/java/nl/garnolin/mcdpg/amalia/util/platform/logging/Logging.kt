package nl.garnolin.mcdpg.amalia.util.platform.logging

import android.util.Log

private const val LOG_TAG = "AmaliaSDK"

/**
 * Writes [msg] to Logcat under the SDK's tag, prefixed with the caller's class name.
 */
public fun Any.log(msg: Any?, level: LogLevel = LogLevel.ERROR, throwable: Throwable? = null) {
    log(tag = this::class.java.simpleName, msg = msg, level = level, throwable = throwable)
}

/**
 * Writes [msg] to Logcat under the SDK's tag, prefixed with [tag].
 */
public fun Any.log(tag: Any?, msg: Any?, level: LogLevel = LogLevel.ERROR, throwable: Throwable? = null) {
    val message = if (tag != null) "[$tag] $msg" else msg.toString()
    when (level) {
        LogLevel.DEBUG -> Log.d(LOG_TAG, message, throwable)
        LogLevel.INFO -> Log.i(LOG_TAG, message, throwable)
        LogLevel.WARN -> Log.w(LOG_TAG, message, throwable)
        LogLevel.ERROR -> Log.e(LOG_TAG, message, throwable)
    }
}

public fun Any.logDebug(tag: Any?, msg: Any?) {
    log(tag = tag, msg = msg, level = LogLevel.DEBUG)
}
