/*
 * Computes the next video player state from the current state and one action, returning a copied
 * state rather than mutating anything. reduce is the single entry point: once the playback state
 * is Released it ignores every action, and otherwise it hands the action to exactly one handler.
 * Ad events switch contentType between AD and VIDEO, and onPlayerStateChange reads that field to
 * decide whether a player state becomes an Ad or a Content playback state. Progress reports go
 * through updateProgress, which leaves Seeking untouched. Callers must pass each returned state
 * back as currentState for the next action.
 */
package nl.garnolin.mcdpg.amalia.player.video.state

import com.google.ads.interactivemedia.v3.api.AdEvent
import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.player.core.exception.AmaliaImaException
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgressState
import nl.garnolin.mcdpg.amalia.player.video.mapper.VideoPlaybackExceptionMapper
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoContentType
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState.Companion.toAdBuffering
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState.Companion.toAdPaused
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState.Companion.toAdPlaying
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState.Companion.toContentBuffering
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState.Companion.toContentPaused
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState.Companion.toContentPlaying
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState.Companion.toContentSeeking
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState.Companion.toIdleStopped
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoProgressState
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * State reducer for [AmaliaVideoPlayerState].
 * This class has the responsibility to control and sole access to modifying the player state given any action that is performed.
 *
 * @param exceptionMapper the exception mapper to use for mapping playback exceptions to amalia exceptions
 */
internal class VideoPlayerStateReducer(
    @JvmField val exceptionMapper: VideoPlaybackExceptionMapper,
) {

    /**
     * The when below is used as a returned value and has no else branch, so it must cover every
     * action type. A new action subtype therefore will not compile until a handler is added here.
     * playable is only needed by the speed handler.
     */
    fun reduce(
        playable: AmaliaVideoPlayable,
        currentState: AmaliaVideoPlayerState,
        action: AmaliaVideoPlayerStateAction,
    ): AmaliaVideoPlayerState {
        // Released is terminal. After onRelease sets it, every later action, including a second
        // Release, is logged and the same state instance comes back unchanged.
        if (currentState.playbackState is AmaliaVideoPlayerPlaybackState.Inactive.Released) {
            log("Ignoring action: $action. Player is already released.")
            return currentState
        }
        return when (action) {
            is AmaliaVideoPlayerStateAction.AdError -> onAdError(currentState)
            is AmaliaVideoPlayerStateAction.AdStateChange -> onAdStateChange(currentState, action)
            is AmaliaVideoPlayerStateAction.PlayerError -> onPlayerError(currentState, action)
            is AmaliaVideoPlayerStateAction.PlayerStateChange -> onPlayerStateChange(currentState, action)
            is AmaliaVideoPlayerStateAction.Progress -> onProgress(currentState, action)
            is AmaliaVideoPlayerStateAction.SubtitleCuesChanged -> onCuesChanged(currentState, action)
            is AmaliaVideoPlayerStateAction.Pause -> onPause(currentState)
            is AmaliaVideoPlayerStateAction.Seek -> onSeek(currentState, action)
            is AmaliaVideoPlayerStateAction.SetVolume -> onSetVolume(currentState, action)
            is AmaliaVideoPlayerStateAction.SetPlaybackSpeed -> onSetPlaybackSpeed(playable, currentState, action)
            is AmaliaVideoPlayerStateAction.Release -> onRelease(currentState)
        }
    }

    /**
     * Any ad error switches contentType back to VIDEO, so later buffering, ready and ended reports
     * map to Content states. The playback state records an Ad.Error holding a generic
     * AmaliaImaException; the failing event itself is not inspected.
     */
    fun onAdError(
        state: AmaliaVideoPlayerState,
    ): AmaliaVideoPlayerState = state.copy(
        contentType = AmaliaVideoContentType.VIDEO,
        playbackState = AmaliaVideoPlayerPlaybackState.Ad.Error(AmaliaImaException()),
    )

    fun onAdStateChange(
        state: AmaliaVideoPlayerState,
        change: AmaliaVideoPlayerStateAction.AdStateChange,
    ): AmaliaVideoPlayerState {
        // STARTED marks that an ad is on screen, while CONTENT_RESUME_REQUESTED and
        // ALL_ADS_COMPLETED hand control back to content. Every other event type yields null, and
        // the elvis keeps the current contentType. For example, an ad PAUSED event leaves an AD
        // contentType as AD.
        val newContentType = when (change.event.type) {
            AdEvent.AdEventType.STARTED -> AmaliaVideoContentType.AD
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED,
            AdEvent.AdEventType.ALL_ADS_COMPLETED,
            -> AmaliaVideoContentType.VIDEO
            else -> null
        } ?: state.contentType

        // Only ALL_ADS_COMPLETED changes the playback state. STARTED and CONTENT_RESUME_REQUESTED
        // alter just contentType, and the playback state follows on the next PlayerStateChange.
        val newState = when (change.event.type) {
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> AmaliaVideoPlayerPlaybackState.Ad.Completed
            else -> state.playbackState
        }
        return state.copy(contentType = newContentType, playbackState = newState)
    }

    fun onCuesChanged(
        state: AmaliaVideoPlayerState,
        cuesChanged: AmaliaVideoPlayerStateAction.SubtitleCuesChanged,
    ): AmaliaVideoPlayerState {
        var currentPlaybackState = state.playbackState
        // Cues are applied only to the four Content states, each rebuilt with the new cues. In ad,
        // idle, error, completed or stopped states the null branch keeps the playback state as it
        // was, although a copied state is still returned.
        val updatedState = when (currentPlaybackState) {
            is AmaliaVideoPlayerPlaybackState.Content.Buffering ->
                currentPlaybackState.toContentBuffering(
                    subtitleCues = cuesChanged.subtitleCues,
                )
            is AmaliaVideoPlayerPlaybackState.Content.Paused ->
                currentPlaybackState.toContentPaused(
                    subtitleCues = cuesChanged.subtitleCues,
                )
            is AmaliaVideoPlayerPlaybackState.Content.Playing ->
                currentPlaybackState.toContentPlaying(
                    subtitleCues = cuesChanged.subtitleCues,
                )
            is AmaliaVideoPlayerPlaybackState.Content.Seeking ->
                currentPlaybackState.toContentSeeking(
                    subtitleCues = cuesChanged.subtitleCues,
                )
            else -> null
        }
        if (updatedState != null) {
            currentPlaybackState = updatedState
        }
        return state.copy(playbackState = currentPlaybackState)
    }

    fun onPlayerError(
        state: AmaliaVideoPlayerState,
        error: AmaliaVideoPlayerStateAction.PlayerError,
    ): AmaliaVideoPlayerState {
        // The injected mapper turns the raw player exception into an Amalia exception. The result
        // is always a Content.Error, even while contentType is AD.
        val exception = exceptionMapper.mapToAmaliaException(error.exception)
        val newState = AmaliaVideoPlayerPlaybackState.Content.Error(exception)
        return state.copy(playbackState = newState)
    }

    fun onPlayerStateChange(
        state: AmaliaVideoPlayerState,
        change: AmaliaVideoPlayerStateAction.PlayerStateChange,
    ): AmaliaVideoPlayerState {
        val currentPlaybackState = state.playbackState
        // This flag is the only input that chooses between the Ad and Content variants below. It
        // stays correct only if ad events have already updated contentType through
        // onAdStateChange.
        val isAd = state.contentType == AmaliaVideoContentType.AD

        // Player state codes: 1 idle, 2 buffering, 3 ready, 4 ended
        val newState = when {
            // Idle becomes stopped no matter whether an ad or content was active.
            change.state == Player.STATE_IDLE -> currentPlaybackState.toIdleStopped()

            // isAd and !isAd cover both cases, so the inner else branches here and below are never
            // taken.
            change.state == Player.STATE_BUFFERING -> when {
                isAd -> currentPlaybackState.toAdBuffering()
                !isAd -> currentPlaybackState.toContentBuffering()
                else -> null
            }

            change.state == Player.STATE_ENDED -> when {
                isAd -> AmaliaVideoPlayerPlaybackState.Ad.Completed
                !isAd -> AmaliaVideoPlayerPlaybackState.Content.Completed
                else -> null
            }

            // READY splits on isPlaying. For example, state 3 with isPlaying false and contentType
            // VIDEO goes to the next branch and becomes toContentPaused(). The same state with
            // isPlaying true becomes toContentPlaying().
            change.state == Player.STATE_READY && change.isPlaying -> when {
                isAd -> currentPlaybackState.toAdPlaying()
                !isAd -> currentPlaybackState.toContentPlaying()
                else -> null
            }

            change.state == Player.STATE_READY && !change.isPlaying -> when {
                isAd -> currentPlaybackState.toAdPaused()
                !isAd -> currentPlaybackState.toContentPaused()
                else -> null
            }

            else -> {
                // Any other code is only logged, and the null result then keeps the whole state
                // unchanged.
                log("Unexpected state received: ${change.state} (isPlaying: ${change.isPlaying})")
                null
            }
        }

        if (newState == null) return state
        return state.copy(playbackState = newState)
    }

    fun onSeek(
        state: AmaliaVideoPlayerState,
        seek: AmaliaVideoPlayerStateAction.Seek,
    ): AmaliaVideoPlayerState {
        val currentPlaybackState = state.playbackState
        // A seek is ignored unless the current playback state carries progress. A negative target
        // is also ignored.
        if (currentPlaybackState !is AmaliaProgressState) return state
        if (seek.position < 0) return state
        // Only finite progress takes the new position; duration and buffered fraction are kept.
        // Finite(10000, 60000, 0.5f) seeking to 30000 becomes Finite(30000, 60000, 0.5f). Live or
        // unknown progress stays as it is, but the state still moves to Seeking.
        val newProgress = when (val progress = currentPlaybackState.progress) {
            is AmaliaProgress.Finite -> progress.copy(position = seek.position)
            is AmaliaProgress.Infinite,
            is AmaliaProgress.Unknown,
            -> progress
        }
        val newState = currentPlaybackState.toContentSeeking(progress = newProgress)
        return state.copy(playbackState = newState)
    }

    fun onProgress(
        state: AmaliaVideoPlayerState,
        progressEvent: AmaliaVideoPlayerStateAction.Progress,
    ): AmaliaVideoPlayerState {
        // A live flag wins over any numbers. Otherwise Finite needs a position of zero or more and
        // a positive duration, and anything else becomes Unknown.
        val progress = when {
            progressEvent.isLive -> AmaliaProgress.Infinite
            progressEvent.position >= 0 && progressEvent.duration > 0 -> {
                // A buffered fraction outside 0..1 is replaced by 0 instead of rejecting the
                // report. Position 5, duration 100 and fraction 1.2 give Finite(5, 100, 0f).
                if (progressEvent.bufferedFraction in 0f..1f) {
                    AmaliaProgress.Finite(progressEvent.position, progressEvent.duration, progressEvent.bufferedFraction)
                } else {
                    AmaliaProgress.Finite(progressEvent.position, progressEvent.duration, 0f)
                }
            }
            else -> AmaliaProgress.Unknown
        }
        return updateProgress(state, progress)
    }

    fun onPause(
        state: AmaliaVideoPlayerState,
    ): AmaliaVideoPlayerState {
        val currentState = state.playbackState
        // Only buffering or playing states are paused. Paused, seeking, idle, error and completed
        // states fall to null and are returned unchanged.
        val updateState = when {
            currentState is AmaliaVideoPlayerPlaybackState.Ad.Buffering ||
                currentState is AmaliaVideoPlayerPlaybackState.Ad.Playing
            -> currentState.toAdPaused()
            currentState is AmaliaVideoPlayerPlaybackState.Content.Buffering ||
                currentState is AmaliaVideoPlayerPlaybackState.Content.Playing
            -> currentState.toContentPaused()
            else -> null
        }
        if (updateState == null) return state
        return state.copy(playbackState = updateState)
    }

    /**
     * The volume is stored in configState as given, and the playback state is not touched.
     */
    fun onSetVolume(
        state: AmaliaVideoPlayerState,
        volume: AmaliaVideoPlayerStateAction.SetVolume,
    ): AmaliaVideoPlayerState = state.copy(configState = state.configState.copy(volume = volume.volume))

    fun onSetPlaybackSpeed(
        playable: AmaliaVideoPlayable,
        state: AmaliaVideoPlayerState,
        speed: AmaliaVideoPlayerStateAction.SetPlaybackSpeed,
    ): AmaliaVideoPlayerState {
        // Speed changes are dropped while the playable's metadata reports it is currently live.
        // Missing metadata counts as not live.
        val isLive = playable.metaData?.isCurrentlyLive ?: false
        if (isLive) return state
        return state.copy(configState = state.configState.copy(speed = speed.speed))
    }

    /**
     * After this, the guard in reduce blocks every further action.
     */
    fun onRelease(
        state: AmaliaVideoPlayerState,
    ): AmaliaVideoPlayerState = state.copy(playbackState = AmaliaVideoPlayerPlaybackState.Inactive.Released)

    /**
     * Only states implementing AmaliaVideoProgressState take new progress. Error, Completed,
     * Released and other states get null and are returned unchanged.
     */
    fun updateProgress(
        state: AmaliaVideoPlayerState,
        progress: AmaliaProgress,
    ): AmaliaVideoPlayerState {
        val currentPlaybackState = state.playbackState
        // The inner when has no else, so a new AmaliaVideoProgressState implementation must be
        // handled here before this compiles. The Ad and Stopped branches pass progress
        // positionally to copy.
        val newState = when (currentPlaybackState) {
            is AmaliaVideoProgressState -> when (currentPlaybackState) {
                is AmaliaVideoPlayerPlaybackState.Content.Paused -> currentPlaybackState.copy(progress = progress)
                is AmaliaVideoPlayerPlaybackState.Content.Playing -> currentPlaybackState.copy(progress = progress)
                is AmaliaVideoPlayerPlaybackState.Content.Buffering -> currentPlaybackState.copy(progress = progress)
                // Seeking keeps the progress set by the seek itself
                is AmaliaVideoPlayerPlaybackState.Content.Seeking -> currentPlaybackState
                is AmaliaVideoPlayerPlaybackState.Ad.Buffering -> currentPlaybackState.copy(progress)
                is AmaliaVideoPlayerPlaybackState.Ad.Paused -> currentPlaybackState.copy(progress)
                is AmaliaVideoPlayerPlaybackState.Ad.Playing -> currentPlaybackState.copy(progress)
                is AmaliaVideoPlayerPlaybackState.Inactive.Stopped -> currentPlaybackState.copy(progress)
            }
            else -> null
        }
        if (newState == null) return state
        return state.copy(playbackState = newState)
    }
}
