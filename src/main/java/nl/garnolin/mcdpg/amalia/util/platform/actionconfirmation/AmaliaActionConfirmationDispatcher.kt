package nl.garnolin.mcdpg.amalia.util.platform.actionconfirmation

import android.content.Context
import android.widget.Toast
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implementation of an action confirmation dispatcher.
 *
 * Multiple confirmation stages are possible, but only one (= at least two clicks) is considered for now.
 *
 * @param applicationContext the application context.
 */
internal class AmaliaActionConfirmationDispatcher(
    private val applicationContext: Context,
    ioDispatcher: CoroutineDispatcher,
) {
    private val stageScope = CoroutineScope(ioDispatcher)

    private var stageJob: Job? = null

    /**
     * Whether the dispatcher is in the second stage, waiting to be triggered a second time.
     */
    @Volatile
    private var isInSecondStage = false

    /**
     * Invoke the dispatcher to run through the stages.
     *
     * Invokes the given [onActionConfirmed] when the last stage has been passed.
     */
    public operator fun invoke(confirmationText: String, onActionConfirmed: () -> Unit) {
        // The first call arms confirmation and shows the text; a call within CONFIRMATION_TIMEOUT
        // runs onActionConfirmed. The first call's callback and later calls' text are ignored.
        when {
            !isInSecondStage -> invokeFirstStage(confirmationText)
            else -> invokeSecondStage(onActionConfirmed)
        }
    }

    private fun invokeFirstStage(confirmationText: String) {
        isInSecondStage = true

        showConfirmationToast(confirmationText)

        startSecondStageTimeout()
    }

    private fun startSecondStageTimeout() {
        // Cancels an earlier timer so only the newest arming can reset the stage.
        stageJob?.cancel()

        stageJob = stageScope.launch {
            delay(CONFIRMATION_TIMEOUT)
            // With no second call within 4 seconds, the next call starts over at the first stage.
            isInSecondStage = false
        }
    }

    private fun showConfirmationToast(confirmationText: String) =
        Toast.makeText(applicationContext, confirmationText, Toast.LENGTH_LONG).show()

    private fun invokeSecondStage(onActionConfirmed: () -> Unit) {
        // Once confirmed, the pending timeout has nothing left to reset.
        stageJob?.cancel()

        isInSecondStage = false

        onActionConfirmed()
    }

    internal companion object {
        val CONFIRMATION_TIMEOUT: Duration = 4.toDuration(DurationUnit.SECONDS)
    }
}
