/*
 * Works out the start position in milliseconds for a media session item. getExistingProgress maps
 * the item to a playable and asks its pooled state machine first. It reads the saved history only
 * when the machine gives null. Both paths treat a position within 500 ms of the duration as
 * finished and return 0.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.callback

import androidx.media3.common.MediaItem
import kotlin.math.abs
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AudioPlayableHistoryMapper
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.AudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress

internal class MediaLibrarySessionProgressFetcher(
    val playerHistoryRepository: PlayerHistoryRepository,
    val stateMachinePool: AudioPlayerStateMachinePool,
    val playableMediaItemMapper: AmaliaAudioPlayableMediaItemMapper,
    val historyEntityMapper: AudioPlayableHistoryMapper,
) {
    suspend fun getExistingProgress(item: MediaItem): Long {
        val playable = playableMediaItemMapper.toPlayable(item)
        // The persistence fallback runs only on null, so a 0 from a Beginning or completed state
        // machine is final.
        return getPositionFromStateMachine(playable) ?: getPositionFromPersistence(playable)
    }

    fun getPositionFromStateMachine(
        playable: AmaliaAudioPlayable,
    ): Long? {
        // Lookup may create and pool a new machine for this playable, so the call is not
        // read-only.
        val stateMachine = stateMachinePool.getOrCreateStateMachine(playable)
        return when (val position = stateMachine.startPosition) {
            is AmaliaAudioPlayerStartPosition.Beginning -> 0L
            is AmaliaAudioPlayerStartPosition.ResumeFrom -> position.millis
            is AmaliaAudioPlayerStartPosition.ResumeFromLastKnown -> {
                val state = stateMachine.state

                // Completed playback restarts at 0 whatever position the state still reports.
                if (state.playbackState is AmaliaAudioPlayerPlaybackState.Content.Completed) {
                    return 0L
                }

                when (val progress = state.getProgressOrNull()) {
                    is AmaliaProgress.Finite -> progress.position.takeUnless { isCompletedByPosition(it, progress.duration) } ?: 0L
                    // Infinite, unknown or absent progress yields null, which sends the caller to
                    // the saved history.
                    AmaliaProgress.Infinite -> null
                    AmaliaProgress.Unknown -> null
                    null -> null
                }
            }
        }
    }

    suspend fun getPositionFromPersistence(
        playable: AmaliaAudioPlayable,
    ): Long {
        val historyEntityKey = historyEntityMapper.getKey(playable)
        val position = playerHistoryRepository.getSavedProgressPosition(historyEntityKey)
        val duration = playerHistoryRepository.getDuration(historyEntityKey)

        // A saved position near the end becomes 0 so a finished item replays.
        return position
            .takeUnless { isCompletedByPosition(it, duration) }
            ?: 0L // If the item has been completed, start at the very beginning
    }

    fun isCompletedByPosition(
        position: Long,
        duration: Long,
    ): Boolean {
        // Since abs is used, a position up to 499 ms past the duration also counts as completed.
        return abs(position - duration) < 500L
    }

    companion object
}
