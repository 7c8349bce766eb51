/*
 * Loads playback history from the repository, newest first, and returns it wrapped in AmaliaResult
 * instead of throwing.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

class GetMediaHistoryUseCase internal constructor(
    private val historyRepo: PlayerHistoryRepository,
) {
    suspend operator fun invoke(): AmaliaResult<List<HistoryEntity>> =
        try {
            // Example: lastModified values 300, 100, 200 come out as 300, 200, 100, and equal
            // values keep the repository's order.
            val history = historyRepo.getHistory().sortedByDescending { it.lastModified }
            AmaliaResult.Success(history)
        } catch (e: Exception) {
            // Every Exception ends up here, including coroutine cancellation, which becomes a
            // Failure rather than propagating.
            AmaliaResult.Failure(e)
        }
}
