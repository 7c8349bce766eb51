/*
 * Runs a Runnable once after the given milliseconds, starting at construction, and kill cancels it
 * and drops the callback.
 */
package nl.garnolin.mcdpg.amalia.core.core.helper

import android.os.CountDownTimer

/**
 * Stoppable implementation of CountDownTimer.
 */
class KillableTimer(
    private var future: Long,
    private var onFinish: Runnable?,
) :
    CountDownTimer(future, Long.MAX_VALUE) {
    private var killed = false

    init {
        start()
    }

    fun kill() {
        killed = true
        onFinish = null
        cancel()
    }

    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        // The flag blocks a finish that arrives after kill.
        if (!killed) {
            onFinish?.run()
        }
    }
}
