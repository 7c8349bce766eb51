/*
 * Use case holding the sorted-history use case and the history repository; its internal
 * constructor limits creation to this module.
 */
package nl.garnolin.mcdpg.amalia.media.data.playback.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository

class GetInProgressMediaUseCase internal constructor(
    private val getHistory: GetMediaHistoryUseCase,
    private val playerHistoryRepository: PlayerHistoryRepository,
)
