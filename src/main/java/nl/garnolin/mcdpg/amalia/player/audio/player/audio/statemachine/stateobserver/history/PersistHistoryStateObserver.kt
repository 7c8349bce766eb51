package nl.garnolin.mcdpg.amalia.player.audio.player.audio.statemachine.stateobserver.history

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AudioPlayableHistoryMapper
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress

/**
 * Stores playable progress data through a dedicated repository.
 *
 * This observer is instantiated once per Playable instance. Because of this, it does not have to handle multiple Playable instances, which
 * simplified the code and reduces the risk of errors.
 */
internal class PersistHistoryStateObserver(
    private val playable: AmaliaAudioPlayable,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val historyEntityMapper: AudioPlayableHistoryMapper
) : AmaliaAudioPlayerStateListener {

    // Most recently launched task; each new task waits for it so repository writes keep their order.
    private var lastJob: Job? = null

    override fun onStateChange(state: AmaliaAudioPlayerState) {
        // States without progress, and non-finite progress, are skipped entirely.
        val progress = state.getProgressOrNull() ?: return
        // Do not handle undetermined progress.
        if (progress !is AmaliaProgress.Finite) return

        /*
         * [runUncancellable] launches the [PlayerHistoryRepository] tasks in the GlobalScope, so they are not tied to the lifecycle of a
         * caller's scope. The downside is that the work has no structured lifecycle.
         */
        runUncancellable {
            // The key is computed inside the coroutine. Each state change launches its own
            // coroutine.
            val key = historyEntityMapper.getKey(playable)
            // store the latest progress in the repository.
            playerHistoryRepository.setProgress(key, progress.position, progress.duration)

            // Only Completed continues. Every other state stops after storing progress.
            when (state.playbackState) {
                // requires further processing.
                is AmaliaAudioPlayerPlaybackState.Content.Completed -> Unit
                else -> return@runUncancellable
            }

            /*
             * If the playback state is Completed, the progress data should not be stored with the playable.
             * In addition, store that the playable has been listened to.
             */
            playerHistoryRepository.markHasBeenCompleted(key)
            // This runs after setProgress in the same coroutine, so a completed playable ends with
            // no stored position.
            playerHistoryRepository.resetProgress(key)
        }
    }

    /**
     * No Job is returned, so callers cannot cancel or await the work, and it outlives this
     * observer.
     */
    @Synchronized
    fun runUncancellable(block: suspend () -> Unit) {
        val previous = lastJob
        lastJob = GlobalScope.launch {
            previous?.join()
            block()
        }
    }
}
