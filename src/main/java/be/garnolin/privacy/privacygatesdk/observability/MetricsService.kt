package be.garnolin.privacy.privacygatesdk.observability

import android.util.Log
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage

/**
 * Counts the SDK's errors per kind; each one is also written to the log.
 */
open class MetricsService {
    private val errorCounts = mutableMapOf<ErrorMessage, Int>()

    open fun countError(errorMessage: ErrorMessage, throwable: Throwable? = null) {
        synchronized(errorCounts) {
            errorCounts[errorMessage] = (errorCounts[errorMessage] ?: 0) + 1
        }
        Log.w("PRIVACY_GATE_SDK", "Error: ${errorMessage.value}", throwable)
    }

    fun errorCount(errorMessage: ErrorMessage): Int = synchronized(errorCounts) { errorCounts[errorMessage] ?: 0 }
}
