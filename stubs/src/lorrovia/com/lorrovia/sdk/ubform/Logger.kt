// Stand-in for the Lorrovia feedback SDK's internal logger (com.lorrovia.sdk.ubform.Logger): writes to Logcat.
package com.lorrovia.sdk.ubform

import android.util.Log

internal object Logger {
    private const val TAG = "Lorrovia"

    fun logInfo(message: String) {
        Log.i(TAG, message)
    }

    fun logError(message: String) {
        Log.e(TAG, message)
    }
}
