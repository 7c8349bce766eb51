/*
 * Turns player callbacks, fetch lifecycle events and UI, volume, speed, subtitle and metadata
 * updates into new ContentState values and stores them on the StateMachine. Each handler clones
 * the current stateMachine.state or derives a variant from it, adjusts fields, and passes it to
 * emitState. emitState assigns the result only when it differs from the current state, unless
 * forced. Three flags carry state between calls: isReleased stops every state write after
 * release(), lastError keeps playback updates reporting Error until clearError(), and
 * isFirstProgress makes onProgress notify the state machine once.
 */
package nl.garnolin.mcdpg.amalia.core.player.state

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.core.player.tracks.AmaliaTrackInfo
import nl.garnolin.mcdpg.amalia.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisodeData
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.ResultWrapper
import nl.garnolin.mcdpg.amalia.sdk.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.state.AdState
import nl.garnolin.mcdpg.amalia.state.ContentMetadata
import nl.garnolin.mcdpg.amalia.state.ContentState
import nl.garnolin.mcdpg.amalia.state.Progress
import nl.garnolin.mcdpg.amalia.state.UIState
import nl.garnolin.mcdpg.amalia.state.VideoFormat
import retrofit2.Response

/**
 * stateMachine is both where each handler reads the current state and where emitState writes the
 * next one.
 */
internal class StateReducer(
    private val stateMachine: StateMachine,
    private val playerExceptionMapper: PlayerExceptionMapper = PlayerExceptionMapper()
) {

    /**
     * Set only by release() and never cleared here; emitState also checks it, so reset,
     * updateSubtitles and updateMetadata emit nothing after release even without their own guard.
     */
    private var isReleased: Boolean = false

    /**
     * Set only by fatal exceptions in onAmaliaException; cleared only by clearError().
     */
    private var lastError: AmaliaException? = null
    /**
     * True until the first onProgress call or until release().
     */
    private var isFirstProgress: Boolean = true

    fun clearError() {
        lastError = null
    }

    fun onContentStateChanged(
        playWhenReady: Boolean,
        playbackState: Int
    ) {
        if (isReleased) return

        // This clone is kept when playbackState matches none of the four Player constants.
        var newContentState: ContentState = stateMachine.state.clone()
        // A stored error outranks the player state. For example, after a fatal exception a
        // STATE_READY callback still yields Error, with isPlaying and isPrepared false.
        if (lastError != null) {
            newContentState = ContentState.Error.from(
                stateMachine.state,
                lastError!!
            ).apply {
                isPlaying = false
                isPrepared = false
            }
        } else {
            when (playbackState) {
                Player.STATE_IDLE -> {
                    newContentState = ContentState.Idle.from(stateMachine.state).apply {
                        isPlaying = false
                        isPrepared = false
                    }
                }
                Player.STATE_BUFFERING -> {
                    newContentState = ContentState.Buffering.from(stateMachine.state).apply {
                        // isPrepared carries over from the previous state here. isPlaying follows
                        // playWhenReady, so a stall while play is requested still reports playing.
                        isPlaying = playWhenReady
                    }
                }
                Player.STATE_READY -> {
                    newContentState = ContentState.Ready.from(stateMachine.state).apply {
                        isPlaying = playWhenReady
                        isPrepared = true
                    }
                }
                Player.STATE_ENDED -> {
                    // isPrepared is left as it was, so a completed item still counts as prepared.
                    newContentState = ContentState.Completed.from(stateMachine.state).apply {
                        isPlaying = false
                    }
                }
            }
        }

        emitState(newContentState)
    }

    fun onPlayerError(error: PlaybackException?) {
        // A null error is ignored. Otherwise it is mapped with the current player source, which
        // may be null, and then follows the fatal-only rule of onAmaliaException.
        if (error == null) return
        onAmaliaException(
            playerExceptionMapper.mapToAmaliaException(error, stateMachine.amaliaPlayer?.source)
        )
    }

    fun onVideoSizeChanged(width: Int, height: Int) {
        if (isReleased) return

        // The format is stored on the state machine even when the emitted state turns out equal
        // and is dropped.
        stateMachine.videoFormat = VideoFormat(width, height)

        val newContentState: ContentState = stateMachine.state.clone().apply {
            videoWidth = width
            videoHeight = height
        }

        emitState(newContentState)
    }

    fun onStartFetchProduction() {
        if (isReleased) return

        val newContentState: ContentState = ContentState.Fetching.from(stateMachine.state).apply {
            isPlaying = false
        }
        emitState(newContentState)
    }

    fun onFetchProductionResult(result: ResultWrapper<Response<ProductionInfo>>) {
        if (isReleased) return

        // Only Success moves to Idle. Any other result emits nothing, so the Fetching state from
        // onStartFetchProduction stays until another handler changes it.
        when (result) {
            is ResultWrapper.Success -> {
                val newContentState: ContentState =
                    ContentState.Idle.from(stateMachine.state).apply {
                        isPlaying = false
                    }
                emitState(newContentState)
            }
            else -> {
            }
        }
    }

    fun onStartFetchOmnyClip() {
        if (isReleased) return

        val newContentState: ContentState = ContentState.Fetching.from(stateMachine.state).apply {
            isPlaying = false
        }
        emitState(newContentState)
    }

    fun onStartFetchPodcastEpisode() {
        if (isReleased) return

        val newContentState: ContentState = ContentState.Fetching.from(stateMachine.state).apply {
            isPlaying = false
        }
        emitState(newContentState)
    }

    fun onFetchOmnyClipResult(result: ResultWrapper<Response<Clip>>) {
        if (isReleased) return

        when (result) {
            is ResultWrapper.Success -> {
                val newContentState: ContentState =
                    ContentState.Idle.from(stateMachine.state).apply {
                        isPlaying = false
                    }
                emitState(newContentState)
            }
            else -> {
            }
        }
    }

    fun onFetchPodcastEpisodeResult(result: ResultWrapper<Response<MyChannelsPodcastEpisode>>) {
        if (isReleased) return

        when (result) {
            is ResultWrapper.Success -> {
                val newContentState: ContentState =
                    ContentState.Idle.from(stateMachine.state).apply {
                        isPlaying = false
                    }
                emitState(newContentState)
            }
            else -> {
            }
        }
    }

    fun onStartFetchAdTag() {
        if (isReleased) return

        val newContentState: ContentState = ContentState.Fetching.from(stateMachine.state).apply {
            isPlaying = false
        }
        emitState(newContentState)
    }

    fun onFetchAdTagResult(result: ResultWrapper<Response<Ad.Target>>) {
        if (isReleased) return

        when (result) {
            is ResultWrapper.Success -> {
                val newContentState: ContentState =
                    ContentState.Idle.from(stateMachine.state).apply {
                        isPlaying = false
                    }
                emitState(newContentState)
            }
            else -> {
            }
        }
    }

    fun updateUiState(update: (uiState: UIState) -> Unit) {
        if (isReleased) return

        // previousState is a clone, so the lambda mutates a copy and the live state is untouched
        // until emitState.
        val previousState = stateMachine.state.clone()
        val previousUIStateHash = stateMachine.state.ui.hashCode()

        val newState = UIState()
        // The UI is copied into a fresh UIState, so the update lambda never mutates the live
        // state's ui object.
        newState.copy(previousState.ui)

        update(newState)
        previousState.ui = newState

        // Change is detected by hash code. A lambda that leaves every field as it was produces the
        // same hash and emits nothing.
        if (newState.hashCode() != previousUIStateHash) {
            emitState(previousState)
        }
    }

    fun onProgress() {
        if (isReleased) return

        // Progress goes to stateMachine.progress rather than through a ContentState, so progress
        // ticks never trigger emitState.
        stateMachine.progress = Progress(
            Progress.Type.Content,
            stateMachine.playerManager.position,
            stateMachine.playerManager.length,
            bufferedProgress = stateMachine.playerManager.bufferedProgress,
            isLive = stateMachine.playerManager.isLive()
        )

        if (isFirstProgress) {
            // The flag is cleared before the media source check, so a first tick with no media
            // source uses up the one-time onFirstProgress call.
            isFirstProgress = false

            val mediaSource = stateMachine.state.mediaSource ?: return
            stateMachine.onFirstProgress(mediaSource)
        }
    }

    fun onPodcastEpisodeAvailable(podcastEpisode: MyChannelsPodcastEpisodeData, fromNetwork: Boolean, fromMediaSource: Boolean) {
    }

    fun onProductionInfoAvailable(productionInfo: ProductionInfo, formNetwork: Boolean, fromMediaSource: Boolean) {
    }

    fun updateSource(playerKey: String, src: AmaliaMediaSource?) {
        if (isReleased) return

        val newContentState = stateMachine.state.clone().apply {
            mediaSource = src
            this.playerKey = playerKey
        }
        // Forced, so the source and player key are stored even when the clone compares equal to
        // the current state.
        emitState(newContentState, true)
    }

    fun updateVolume(volume: Float) {
        if (isReleased) return

        val newContentState: ContentState = stateMachine.state.clone().apply {
            // Muted only at exactly 0f; 0.01f counts as audible. The ad state gets the same mute
            // flag and volume, so ads play at the content level.
            isMuted = volume == 0f
            this.volume = volume

            adState.isMuted = isMuted
            adState.volume = volume
        }

        emitState(newContentState)
    }

    fun onPlaybackSpeedChanged(speed: Float) {
        if (isReleased) return

        // An unchanged speed returns before cloning.
        if (stateMachine.state.playbackSpeed == speed) return

        val newContentState: ContentState = stateMachine.state.clone().apply {
            playbackSpeed = speed
        }

        emitState(newContentState)
    }

    fun onAmaliaException(amaliaException: AmaliaException) {
        // Non-fatal exceptions are dropped without touching lastError or the state.
        if (isReleased || !amaliaException.isFatal) return

        lastError = amaliaException
        val newContentState: ContentState =
            ContentState.Error.from(stateMachine.state, amaliaException).apply {
                error = amaliaException
            }
        // Forced, so the same error raised twice is still written.
        emitState(newContentState, true)
    }

    private fun emitState(newContentState: ContentState, forced: Boolean = false) {
        if (isReleased) return
        // Equality of ContentState decides whether a write happens; forced callers bypass it.
        if (stateMachine.state == newContentState && !forced) return

        stateMachine.state = newContentState
    }

    fun onStartFetchRecommendations() {
    }

    fun release() {
        // Clearing isFirstProgress as well keeps onFirstProgress from firing after release.
        isFirstProgress = false
        isReleased = true
    }

    fun reset() {
        val newState = ContentState.Idle.from(stateMachine.state).apply {
            // from() carries the other fields over; only the ad state is reset to Idle.
            adState = AdState.Idle()
        }
        emitState(newState)
    }

    fun updateSubtitles(subtitleTrackInfos: List<AmaliaTrackInfo>, selectedTrackInfo: AmaliaTrackInfo?) {
        val newState = stateMachine.state.clone().apply {
            subtitles = subtitleTrackInfos.map { it.locale }
            // The string "off" marks no selected subtitle track. The available list holds one
            // locale per track, in the given order.
            selectedSubtitles = selectedTrackInfo?.locale ?: "off"
        }

        emitState(newState)
    }

    fun updateMetadata(contentMetaData: ContentMetadata) {
        val newState = stateMachine.state.clone().apply {
            // The whole metadata object is replaced, not merged with the previous one.
            metadata = contentMetaData
        }
        emitState(newState)
    }
}
