/*
 * Folds player actions and media-player callbacks into a new immutable audio player state, with
 * one pure handler per action kind. The reduce method is the single entry point: it refuses
 * everything once the state is Released and otherwise dispatches on the action type. Most handlers
 * change only playbackState, while volume and speed changes touch only playerConfigState. Progress
 * and seek handlers rebuild the AmaliaProgress carried by the current playback state, and any
 * handler that finds no applicable transition returns the incoming state unchanged.
 */
package nl.garnolin.mcdpg.amalia.player.audio.statemachine

import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.player.audio.mapping.AudioPlaybackExceptionMapper
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState.Content
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState.Content.Buffering
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState.Content.Completed
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState.Content.Paused
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState.Content.Playing
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState.Content.Seeking
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState.Inactive
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState.Inactive.Stopped
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateAction.Error
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateAction.Pause
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateAction.PlayerStateChange
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateAction.Progress
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateAction.Release
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateAction.Seek
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateAction.SetPlaybackSpeed
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateAction.SetVolume
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateAction.Stop
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioProgressState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext.isPlayWhenReady
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgressState
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Keeps no state of its own apart from the exception mapper, so each call depends only on its
 * arguments.
 */
internal class AmaliaAudioPlayerStateReducer(public val playbackExceptionMapper: AudioPlaybackExceptionMapper) {

    /**
     * Reduces a state based an action on a playable.
     *
     * @param playable [AmaliaAudioPlayable] the playable the action applies to; live playables ignore playback speed changes.
     * @param currentState [AmaliaAudioPlayerState] the given state to reduce on a given a specific [AmaliaAudioPlayerStateAction].
     * @param action [AmaliaAudioPlayerStateAction] decides the action to take immutably given the [currentState].
     */
    public fun reduce(
        playable: AmaliaAudioPlayable,
        currentState: AmaliaAudioPlayerState,
        action: AmaliaAudioPlayerStateAction
    ): AmaliaAudioPlayerState {
        // Released is terminal: after onRelease, every later action, including errors, is logged
        // and leaves the state as it is.
        if (currentState.playbackState == AmaliaAudioPlayerPlaybackState.Inactive.Released) {
            log("Ignoring action: $action. Current state is released, so no further actions are possible")
            return currentState
        }

        // The when has no else branch, so adding an action type breaks compilation until it is
        // routed here.
        return when (action) {
            is Error -> onError(currentState, action)
            is PlayerStateChange -> onPlayerStateChange(currentState, action)
            is Seek -> onSeek(currentState, action)
            is Progress -> onProgress(currentState, action)
            is Stop -> onStop(currentState)
            is Pause -> onPause(currentState)
            is SetVolume -> onSetVolume(currentState, action)
            is SetPlaybackSpeed -> onSetPlaybackSpeed(playable, currentState, action)
            is Release -> onRelease(currentState)
        }
    }

    /**
     * Replaces any playback state with Content.Error built from the mapped exception, whether
     * content was playing or the player was Inactive.
     */
    public fun onError(state: AmaliaAudioPlayerState, e: Error): AmaliaAudioPlayerState {
        val exception = playbackExceptionMapper.mapToAmaliaException(e.exception)
        return state.copy(
            playbackState = Content.Error.from(exception)
        )
    }

    /**
     * Turns a Media3 playback state report into a playback state, passing the previous state to
     * the from builders so it can carry over data such as progress.
     */
    public fun onPlayerStateChange(
        state: AmaliaAudioPlayerState,
        change: PlayerStateChange
    ): AmaliaAudioPlayerState {
        val playbackState = state.playbackState

        // Player state codes: 1 idle, 2 buffering, 3 ready, 4 ended
        val newPlaybackState = when (change.state) {
            // A ready player is split by isPlaying, so ready-but-paused (play when ready off)
            // becomes Paused rather than Playing.
            Player.STATE_READY -> when {
                change.isPlaying -> Playing.from(playbackState)
                else -> Paused.from(playbackState)
            }
            // Buffering keeps the playWhenReady flag so the state can tell stalled playback from a
            // paused load.
            Player.STATE_BUFFERING -> Buffering.from(playbackState, change.playWhenReady)
            Player.STATE_ENDED -> Completed.from(playbackState)
            // Idle maps to the Stopped object directly, with no carry-over from the previous
            // state.
            Player.STATE_IDLE -> Stopped
            else -> {
                log("Unexpected state received: ${change.state} (isPlaying: ${change.isPlaying})")
                // Null means "no transition", which leaves the current state untouched.
                null
            }
        }

        return newPlaybackState?.run { state.copy(playbackState = this) } ?: state
    }

    /**
     * Moves into Seeking immediately with the requested position, before the player reports that
     * the seek finished.
     */
    public fun onSeek(state: AmaliaAudioPlayerState, seek: Seek): AmaliaAudioPlayerState {

        val seekToState = state.playbackState
        // States without progress, such as Inactive or Error, cannot be seeked and are returned
        // unchanged.
        if (seekToState !is AmaliaProgressState) return state

        // A negative target is ignored; zero is accepted.
        if (seek.position < 0L) return state

        // Only the position moves to the seek target; duration and buffered fraction are kept.
        val inferredProgress = when (val progress = seekToState.progress) {
            is AmaliaProgress.Finite -> progress.copy(
                position = seek.position
            )

            // Live or unknown progress has no position to move, so it is carried over as is.
            AmaliaProgress.Infinite, AmaliaProgress.Unknown -> progress
        }

        // The play-when-ready flag of the state before the seek is kept in Seeking, so playback
        // can resume in the same mode.
        val isPlaying = seekToState.isPlayWhenReady()

        return state.copy(playbackState = Seeking(isPlaying, inferredProgress))
    }

    /**
     * Builds progress from a raw report, checking isLive first; for example isLive true with
     * position -1 still yields Infinite.
     */
    public fun onProgress(state: AmaliaAudioPlayerState, progressAction: Progress): AmaliaAudioPlayerState {
        val progress = when {
            progressAction.isLive -> AmaliaProgress.Infinite
            // A position of -1 or a duration of 0 on a non-live report yields Unknown, not a
            // Finite with bad numbers.
            progressAction.position < 0L || progressAction.duration <= 0L -> AmaliaProgress.Unknown
            else -> {
                val bufferedFraction = progressAction.bufferedFraction
                // A fraction outside 0..1, such as 1.2 or NaN, is replaced by 0; position and
                // duration are kept, so (5000, 60000, 1.2) becomes Finite(5000, 60000, 0f).
                if (bufferedFraction !in 0f..1f) {
                    AmaliaProgress.Finite(
                        progressAction.position,
                        progressAction.duration,
                        0f
                    )
                } else {
                    AmaliaProgress.Finite(
                        progressAction.position,
                        progressAction.duration,
                        progressAction.bufferedFraction
                    )
                }
            }
        }
        // Whether the new progress is stored depends on the current playback state.
        return updateProgress(state, progress)
    }

    /**
     * Only Content states stop; stopping an Inactive player is a no-op.
     */
    public fun onStop(state: AmaliaAudioPlayerState): AmaliaAudioPlayerState {
        val newPlaybackState = when (state.playbackState) {
            is Content -> Stopped
            is Inactive.Released -> null
            is Inactive.Stopped -> null
            is Inactive.Unstarted -> null
        }

        return newPlaybackState?.run { state.copy(playbackState = this) } ?: state
    }

    /**
     * Only Buffering and Playing can be paused; Completed, Error, Seeking, an existing Paused and
     * all Inactive states are left as they are.
     */
    public fun onPause(state: AmaliaAudioPlayerState): AmaliaAudioPlayerState {
        val newPlaybackState = when (state.playbackState) {
            is Content.Buffering, is Content.Playing -> Paused.from(state.playbackState)
            is Content.Completed -> null
            is Content.Error -> null
            is Content.Paused -> null
            is Content.Seeking -> null
            is Inactive -> null
        }

        return newPlaybackState?.let { state.copy(playbackState = it) } ?: state
    }

    /**
     * Stores the volume in the config state as given, with no range check here, and leaves
     * playback state alone.
     */
    public fun onSetVolume(state: AmaliaAudioPlayerState, volume: SetVolume): AmaliaAudioPlayerState {
        return state.copy(playerConfigState = state.playerConfigState.copy(volume = volume.volume))
    }

    public fun onSetPlaybackSpeed(
        playable: AmaliaAudioPlayable,
        state: AmaliaAudioPlayerState,
        speed: SetPlaybackSpeed
    ): AmaliaAudioPlayerState {
        // Speed changes are dropped for live playables, so the config keeps its previous speed.
        if (playable.isLive) return state
        return state.copy(playerConfigState = state.playerConfigState.copy(speed = speed.speed))
    }

    /**
     * After this, reduce ignores all further actions.
     */
    public fun onRelease(state: AmaliaAudioPlayerState): AmaliaAudioPlayerState {
        return state.copy(playbackState = AmaliaAudioPlayerPlaybackState.Inactive.Released)
    }

    public fun updateProgress(state: AmaliaAudioPlayerState, progress: AmaliaProgress): AmaliaAudioPlayerState {
        // The safe cast gives null for any playback state that does not carry audio progress,
        // which leaves the state unchanged.
        val playbackState = when (val playbackState = state.playbackState as? AmaliaAudioProgressState) {
            null -> null
            is Content.Playing -> playbackState.copy(progress = progress)
            is Content.Paused -> playbackState.copy(progress = progress)
            is Content.Buffering -> playbackState.copy(progress = progress)
            is Content.Completed -> playbackState.copy(progress = progress)
            // Progress updates are ignored while seeking
            is Content.Seeking -> playbackState
        }
        // Seeking returns itself here, so a stale progress report cannot overwrite the seek target
        // until a player state change moves out of Seeking.
        return playbackState?.run {
            state.copy(playbackState = this)
        } ?: state
    }
}
