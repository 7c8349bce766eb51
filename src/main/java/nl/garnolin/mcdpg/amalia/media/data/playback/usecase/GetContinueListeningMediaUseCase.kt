/*
 * Use case built on the in-progress media use case, with two duration limits: one minute of total
 * length and 45 seconds of remaining time.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.usecase

import kotlin.time.DurationUnit
import kotlin.time.toDuration

class GetContinueListeningMediaUseCase(
    private val getInProgress: GetInProgressMediaUseCase,
) {
    companion object {
        private val minTotalDuration = 1.toDuration(DurationUnit.MINUTES)
        private val minRemainingDuration = 45.toDuration(DurationUnit.SECONDS)
    }
}
