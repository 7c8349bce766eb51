/*
 * Connects one video player to a Compose UI. It holds a VideoState that composition observes,
 * passes user commands on to the bound player, and reports lifecycle events on a shared flow.
 * setup must run first: it stores the scope and player, rebuilds the state from the config and
 * playable, and starts collecting the player's state flow. Error, completed and released states
 * each emit an event and tear the player down; every other state is merged into the UI state.
 * Play, pause, progress and config-change events come from comparing each new state with the
 * previous one. Before setup the player and scope are null, so commands do nothing and no
 * auto-hide timer starts.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.controller

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.video.AmaliaVideoPlayer
import nl.garnolin.mcdpg.amalia.player.video.ext.progressOrNull
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerInteraction
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoViewHolder
import nl.garnolin.mcdpg.amalia.util.platform.logging.logDebug
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoConfig
import nl.garnolin.mcdpg.amalia.video.ui.common.model.AmaliaVideoEvent
import nl.garnolin.mcdpg.amalia.video.ui.common.track.VideoTrackSheetState

internal class DefaultVideoController(
    private val config: AmaliaVideoConfig,
    private val viewHolder: AmaliaVideoViewHolder
) : VideoController {
    override var state by mutableStateOf(VideoState())
        private set

    /**
     * tryEmit never suspends here: a slow collector keeps only one extra event and older ones are
     * dropped. With no replay, events emitted while nothing collects are lost.
     */
    val events = MutableSharedFlow<AmaliaVideoEvent>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    // True when the player currently renders into this controller's view holder
    val isControllingPlayer: Boolean
        get() = player?.activeViewHolder === viewHolder

    private var coroutineScope: CoroutineScope? = null

    private var interfaceJob: Job? = null
    private var playerJob: Job? = null
    private var player: AmaliaVideoPlayer? = null

    /**
     * The last state handled by onPlayerState, used to detect config changes; setup does not clear
     * it.
     */
    private var currentPlayerState: AmaliaVideoPlayerState? = null

    fun setup(
        coroutineScope: CoroutineScope,
        playable: AmaliaVideoPlayable,
        player: AmaliaVideoPlayer
    ) {
        this.coroutineScope = coroutineScope
        this.player = player
        state = VideoState.from(config, playable)
        // Cancelling the previous collector means only the newest player's flow drives the state
        // when setup is called again.
        playerJob?.cancel()
        playerJob = coroutineScope.launch {
            player.stateFlow.collect { playerState ->
                when (val playedState: AmaliaVideoPlayerPlaybackState = playerState.playbackState) {
                    is AmaliaVideoPlayerPlaybackState.Content.Error -> { onPlayerError(playedState.exception) }
                    is AmaliaVideoPlayerPlaybackState.Content.Completed -> { onPlayerCompleted(playerState.playable) }
                    is AmaliaVideoPlayerPlaybackState.Inactive.Released -> { onPlayerDestroyed(playerState.playable) }
                    else -> { onPlayerState(player, playerState) }
                }
            }
        }
        // Hide the controls after a delay
        scheduleHideControls()

        // Notify listeners that a player is bound
        events.tryEmit(AmaliaVideoEvent.PlayerBound(player))
    }

    /**
     * Stops only while this view holder is the player's active one, so a controller whose player
     * now renders elsewhere leaves playback alone.
     */
    fun stop() {
        if (isControllingPlayer) {
            logDebug("VideoPlayer", "$viewHolder in control: stopping")
            this.player?.stop()
        }
    }

    fun play() {
        this.player?.play()
        hideControls()
    }

    override fun pause() {
        this.player?.pause()
        showControls()
    }

    override fun seekForward() {
        scheduleHideControls()
        this.player?.seekForward()
    }

    override fun seekBackward() {
        scheduleHideControls()
        this.player?.seekBackward()
    }

    /**
     * Converts a fraction of the duration to a position, e.g. a duration of 120000 at 0.25 gives
     * 30000. Auto-hide is cancelled so the controls stay up while dragging, and seekFinished
     * reschedules it.
     */
    override fun seek(fraction: Float) {
        cancelHideControls()
        // Without known progress there is no duration to scale, so nothing is seeked.
        val progress = state.progress ?: return
        val pos = (progress.duration * fraction).roundToLong()
        // The position is written into the state at once, so the UI shows it before the player
        // reports back.
        state = state.copy(progress = progress.copy(position = pos))
        this.player?.seek(pos)
    }

    override fun seekFinished() {
        scheduleHideControls()
        this.player?.seekStop()
    }

    fun setVolume(volume: AmaliaPlayerVolume) {
        this.player?.setVolume(volume)
    }

    override fun toggleInterface(autoHide: Boolean) {
        if (state.isControlsVisible) {
            hideControls()
        } else {
            // Auto-hide is suppressed while Idle, so the controls stay visible until playback
            // starts.
            showControls(autoHide = autoHide && state.playState !is AmaliaPlayButtonState.Idle)
        }
    }

    override fun togglePlay() {
        if (state.playState is AmaliaPlayButtonState.Playing) {
            this.pause()
        } else {
            this.play()
        }
    }

    override fun toggleVolume() {
        if (state.isMuted) {
            setVolume(AmaliaPlayerVolume.ON)
        } else {
            setVolume(AmaliaPlayerVolume.OFF)
        }
    }

    override fun showSubtitlesPicker(tracks: List<AmaliaVideoTrack>) {
        state = state.copy(trackSheetState = VideoTrackSheetState.Visible.Subtitles(tracks))
    }

    override fun showQualityPicker(tracks: List<AmaliaVideoTrack>) {
        state = state.copy(trackSheetState = VideoTrackSheetState.Visible.Quality(tracks))
    }

    override fun selectTrack(track: AmaliaVideoTrack) {
        this.player?.selectTrack(track)
        hideTrackPicker()
    }

    override fun selectAdaptiveQuality() {
        this.player?.selectAdaptiveQuality()
        hideTrackPicker()
    }

    override fun disableSubtitleTrack() {
        this.player?.disableSubtitleTrack()
        hideTrackPicker()
    }

    override fun hideTrackPicker() {
        state = state.copy(trackSheetState = VideoTrackSheetState.Hidden)
    }

    override fun notifyInteraction(interaction: AmaliaVideoPlayerInteraction) {
        this.player?.notifyInteraction(interaction)
    }

    fun notifyPipMode(pipModeActive: Boolean) {
        this.player?.notifyPipMode(pipModeActive)
    }

    /**
     * Completed, released and error states are terminal: each emits its event first, then drops
     * the player.
     */
    private fun onPlayerCompleted(playable: AmaliaVideoPlayable) {
        events.tryEmit(AmaliaVideoEvent.VideoCompleted(playable))
        destroyPlayer()
    }

    private fun onPlayerDestroyed(playable: AmaliaVideoPlayable) {
        events.tryEmit(AmaliaVideoEvent.PlayerDestroyed(playable))
        destroyPlayer()
    }

    private fun onPlayerError(e: AmaliaException) {
        events.tryEmit(AmaliaVideoEvent.PlayerError(e))
        destroyPlayer()
    }

    private fun onPlayerState(
        player: AmaliaVideoPlayer,
        currentPlayerState: AmaliaVideoPlayerState
    ) {
        val previousPlayerState = this.currentPlayerState
        val playable = currentPlayerState.playable

        val progress = currentPlayerState.progressOrNull
        // Only finite progress is reported; other kinds emit no progress event.
        if (progress is AmaliaProgress.Finite) {
            events.tryEmit(AmaliaVideoEvent.VideoProgress(playable, progress))
        }
        val configState = currentPlayerState.configState
        // On the first state the previous one is null, so an event fires unless configState itself
        // is null.
        if (configState != previousPlayerState?.configState) {
            events.tryEmit(AmaliaVideoEvent.PlayerConfigChanged(currentPlayerState.configState))
        }

        val newState = with(VideoState) { state.update(player, currentPlayerState) }
        // The old state is compared before it is replaced, so events fire only on a playing/paused
        // transition and not on repeated states of the same kind.
        if (state.isPlaying && newState.isPaused) {
            events.tryEmit(AmaliaVideoEvent.VideoPause(playable))
        } else if (state.isPaused && newState.isPlaying) {
            events.tryEmit(AmaliaVideoEvent.VideoPlay(playable))
        }
        this.currentPlayerState = currentPlayerState
        state = newState
    }

    private fun showControls(autoHide: Boolean = false) {
        state = state.copy(isControlsVisible = true)
        if (autoHide) {
            scheduleHideControls()
        } else cancelHideControls()
    }

    private fun hideControls() {
        cancelHideControls()
        state = state.copy(isControlsVisible = false)
    }

    /**
     * Each call restarts the 3000 ms countdown, so repeated seeks keep the controls visible.
     * Before setup the scope is null and nothing is launched.
     */
    private fun scheduleHideControls() {
        interfaceJob?.cancel()
        interfaceJob = coroutineScope?.launch {
            delay(3000)
            hideControls()
        }
    }

    private fun cancelHideControls() {
        interfaceJob?.cancel()
    }

    /**
     * This runs inside the playerJob collector, so cancelling playerJob ends that collection at
     * its next suspension. Clearing the player turns later commands into no-ops, but the current
     * state is left as it is.
     */
    private fun destroyPlayer() {
        interfaceJob?.cancel()
        playerJob?.cancel()
        player?.destroy()
        player = null
    }

    companion object
}
