/*
 * Implements DelayedScheduler with a handler on the main looper, so posted runnables run on the
 * main thread and can be cancelled before they fire.
 */
package nl.pellatix.edition.repositories.push

import android.os.Handler
import android.os.Looper

class BaseDelayedScheduler : DelayedScheduler {

    private val handler = Handler(Looper.getMainLooper())

    override fun removeCallbacks(runnable: Runnable) =
        handler.removeCallbacks(runnable)

    override fun postDelayed(runnable: Runnable, delayMs: Long) {
        handler.postDelayed(runnable, delayMs)
    }
}
