/*
 * Runs the action queue passed in its launch extras as soon as it is created, then closes.
 */
package nl.garnolin.mcdpg.amalia.auth.core.actionqueue

import android.os.Bundle

import nl.garnolin.mcdpg.amalia.auth.core.actionqueue.model.AmaliaAuthActionQueue

class AmaliaLaunchIntentsActivity : AmaliaQueueIntentsActivity() {

    /**
     * The queue is read lazily on first use. Here that use is requestContinue in onCreate, so
     * absent extras or a wrongly typed ARG_NEXT_INTENT surface there as IllegalArgumentException.
     */
    override val actionQueue: AmaliaAuthActionQueue by lazy {
        val arguments = intent?.extras ?: throw IllegalArgumentException("No arguments passed")
        try {
            arguments.get("ARG_NEXT_INTENT") as AmaliaAuthActionQueue
        } catch (e: ClassCastException) {
            throw IllegalArgumentException("ARG_NEXT_INTENT argument is required.")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestContinue()
    }

    override fun cleanup() {
    }

    companion object
}
