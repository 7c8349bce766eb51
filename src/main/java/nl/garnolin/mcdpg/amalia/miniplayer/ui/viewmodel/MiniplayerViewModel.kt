/*
 * Turns the repository's stream of the active playable into a single Compose-observable view state
 * for the miniplayer, and passes user clicks on to the repository and the analytics tracker. The
 * collector started in init maps each emission through getViewState, so a null emission clears the
 * view state. Close stops playback and then tracks a close event. Speed and play/pause only
 * delegate to the repository. A container click only records an open-fullscreen event.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.analytics.audio.ui.AudioUiInteractionMiniplayerFactory
import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.ActivePlayableState
import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress
import nl.garnolin.mcdpg.amalia.miniplayer.ui.repository.MiniplayerStateRepository
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.getProgressOrUnknown
import nl.garnolin.mcdpg.amalia.player.core.ext.fraction
import nl.garnolin.mcdpg.amalia.tracking.audio.AmaliaAudioUiTracker

internal class MiniplayerViewModel(
    private val repository: MiniplayerStateRepository,
    private val tracker: AmaliaAudioUiTracker,
    private val mainDispatcher: CoroutineDispatcher,
) : ViewModel() {

    private var activePlayable: AmaliaAudioPlayable? = null
    /**
     * Null while nothing is active. Only the collector writes it, and because it is Compose state,
     * readers recompose on each change.
     */
    var viewState by mutableStateOf<MiniplayerViewState?>(null)
        private set

    init {
        // Collection runs on mainDispatcher for the lifetime of viewModelScope and ends when the
        // ViewModel is cleared.
        viewModelScope.launch(mainDispatcher) {
            repository.activePlayableStateFlow.collect { activePlayableState ->
                viewState = activePlayableState.getViewState()
                activePlayable = activePlayableState?.playable
            }
        }
    }

    fun onCloseClick() {
        repository.stop()
        tracker.track(AudioUiInteractionMiniplayerFactory.createCloseEvent())
    }

    fun onSpeedClick() {
        repository.setNextPlaybackSpeed()
    }

    fun onPlayPauseClick() {
        repository.togglePlayPause()
    }

    fun onContainerClicked() {
        tracker.track(AudioUiInteractionMiniplayerFactory.createOpenFullscreenEvent())
    }

    /**
     * A null receiver yields a null view state, which hides the miniplayer content.
     */
    private fun ActivePlayableState?.getViewState(): MiniplayerViewState? {
        if (this == null) {
            return null
        }

        // Live streams get Infinite progress because there is no end to measure against. Other
        // streams get Finite progress, whose fraction comes from the playback state's progress, or
        // from its unknown value.
        val progress = when {
            playable.isLive -> MiniplayerProgress.Infinite
            else -> MiniplayerProgress.Finite(
                fraction = state.playbackState.getProgressOrUnknown().fraction,
            )
        }

        val speed = state.playerConfigState.speed
        val speedDisplay = speed.format()
        // Highlight any speed other than normal (1x)
        val highlightSpeed = speed.value != 1f
        val isPlaying = state.playbackState.isPlaying()
        val isLoading = state.playbackState.isLoading()

        // A missing image URL or title is replaced with an empty string.
        return MiniplayerViewState(
            image = playable.imageUrl ?: "",
            title = playable.title ?: "",
            progress = progress,
            isPlaying = isPlaying,
            isLoading = isLoading,
            speed = speedDisplay,
            isSpeedActive = highlightSpeed,
        )
    }

    /**
     * Only Playing counts as playing, while Buffering and Seeking count as loading, so isPlaying
     * and isLoading are never both true. Both whens list every state without an else, so a new
     * state type must be added to each.
     */
    private fun AmaliaAudioPlayerPlaybackState.isPlaying() = when (this) {
        is AmaliaAudioPlayerPlaybackState.Content.Playing -> true

        is AmaliaAudioPlayerPlaybackState.Content.Buffering,
        is AmaliaAudioPlayerPlaybackState.Content.Seeking,
        is AmaliaAudioPlayerPlaybackState.Inactive,
        is AmaliaAudioPlayerPlaybackState.Content.Paused,
        is AmaliaAudioPlayerPlaybackState.Content.Error,
        is AmaliaAudioPlayerPlaybackState.Content.Completed,
        -> false
    }

    private fun AmaliaAudioPlayerPlaybackState.isLoading() = when (this) {
        is AmaliaAudioPlayerPlaybackState.Content.Buffering,
        is AmaliaAudioPlayerPlaybackState.Content.Seeking,
        -> true

        is AmaliaAudioPlayerPlaybackState.Content.Completed,
        is AmaliaAudioPlayerPlaybackState.Content.Playing,
        is AmaliaAudioPlayerPlaybackState.Content.Paused,
        is AmaliaAudioPlayerPlaybackState.Content.Error,
        is AmaliaAudioPlayerPlaybackState.Inactive,
        -> false
    }
}
