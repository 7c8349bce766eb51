/*
 * Base screen for running an auth action queue. requestContinue starts each queued intent in
 * order, as an activity or a service, then cleans up and finishes. requestExit only cleans up and
 * finishes. Subclasses supply the queue and the cleanup.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue

import androidx.appcompat.app.AppCompatActivity

import nl.garnolin.mcdpg.amalia.auth.core.R
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthAction
import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent

abstract class AmaliaQueueIntentsActivity : AppCompatActivity(), AmaliaKoinComponent {

    abstract val actionQueue: AmaliaAuthActionQueue

    override fun onDestroy() {
        cleanup()
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.still, R.anim.still)
    }

    fun requestContinue() {
        proceedToActionQueue()
        endSafely()
    }

    fun requestExit() {
        endSafely()
    }

    /**
     * cleanup runs here and again from onDestroy, so subclass cleanup must tolerate being called
     * twice.
     */
    fun endSafely() {
        cleanup()
        // This skips finish when the activity is already finishing, so repeated end requests don't
        // finish it twice.
        if (!isFinishing) {
            finish()
        }
    }
    fun proceedToActionQueue() {
        // Every intent is started in queue order before the activity ends.
        for (action in actionQueue.values) {
            when (action) {
                is AmaliaAuthAction.StartIntent -> {
                    when (action.type) {
                        AmaliaAuthAction.StartIntent.Type.Activity -> startActivity(action.intent)
                        AmaliaAuthAction.StartIntent.Type.Service -> startService(action.intent)
                    }
                }
            }
        }
    }

    abstract fun cleanup()

}
