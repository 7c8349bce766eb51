package be.pellatix.tracking.base

import android.util.Log

/**
 * Logger utility class for logging warnings.
 */
object Logger {

    /**
     * Logs a warning message.
     *
     * @param message The warning message to log.
     * @param tr The exception causing the warning, if any.
     */
    fun w(message: String, tr: Throwable? = null) {
        // This passes by default and is skipped only when the tag's level is raised above WARN
        // through system properties.
        if (Log.isLoggable(TAG, Log.WARN)) {
            Log.w(TAG, message, tr)
        }
    }

    /**
     * Logs an info message.
     *
     * @param message The info message to log.
     * @param tr The exception causing the info message, if any.
     */
    fun i(message: String, tr: Throwable? = null) {
        // Info messages are not logged.
    }

    /**
     * Logs an error message.
     *
     * @param message The error message to log.
     * @param tr The exception causing the error, if any.
     */
    fun e(message: String, tr: Throwable? = null) {
        if (Log.isLoggable(TAG, Log.ERROR)) {
            Log.e(TAG, message, tr)
        }
    }

    /**
     * Kept at 14 characters, because Log.isLoggable throws for tags longer than 23 characters on
     * older Android releases.
     */
    private const val TAG = "DPGTrackingSDK"
}
