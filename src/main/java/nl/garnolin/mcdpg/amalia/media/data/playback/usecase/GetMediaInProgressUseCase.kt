/*
 * Declares a use case built from a media history use case and a player history repository, with
 * two private duration limits: one minute total and forty-five seconds remaining.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.usecase

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository

class GetMediaInProgressUseCase internal constructor(
    private val getHistory: GetMediaHistoryUseCase,
    private val playerHistoryRepository: PlayerHistoryRepository,
) {
    private companion object {
        private val minTotalDuration = 1.toDuration(DurationUnit.MINUTES)
        private val minRemainingDuration = 45.toDuration(DurationUnit.SECONDS)
    }

}
