/*
 * Sends the user-profile SDK's info, warning and error messages to Android's log under one shared
 * tag, each with an optional throwable.
 */
package be.pellatix.advertising.userprofile.base

import android.util.Log

/**
 * The user-profile SDK's log, under one tag.
 */
object Logger {
    private const val TAG = "UserProfileSDK"

    fun i(msg: String, tr: Throwable? = null) {
        Log.i(TAG, msg, tr)
    }

    fun w(msg: String, tr: Throwable? = null) {
        Log.w(TAG, msg, tr)
    }

    fun e(msg: String, tr: Throwable? = null) {
        Log.e(TAG, msg, tr)
    }
}
