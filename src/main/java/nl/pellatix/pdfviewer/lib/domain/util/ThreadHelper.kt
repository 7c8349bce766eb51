/*
 * Queues a lambda to run later on the Android main thread, even when called from it; the lambda's
 * result is discarded.
 */
package nl.pellatix.pdfviewer.lib.domain.util

import android.os.Handler
import android.os.Looper

interface ThreadHelper {
    fun toUI(operation: () -> Any) {
        val uiHandler = Handler(Looper.getMainLooper())
        uiHandler.post { operation() }
    }
}
