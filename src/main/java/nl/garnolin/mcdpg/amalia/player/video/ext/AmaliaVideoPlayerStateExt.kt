package nl.garnolin.mcdpg.amalia.player.video.ext

import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgressState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaSubtitleCues
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoPlayerState
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoSubtitleState

/**
 * Checks if the player is in a buffering state.
 *
 * This can be true for both the content playback and the ad playback.
 */
public val AmaliaVideoPlayerState.isBuffering: Boolean
    get() {
        return playbackState is AmaliaVideoPlayerPlaybackState.Content.Buffering ||
            playbackState is AmaliaVideoPlayerPlaybackState.Ad.Buffering
    }

/**
 * Checks if the player is currently playing.
 *
 * This can be true for both the content playback and the ad playback.
 */
public val AmaliaVideoPlayerState.isPlaying: Boolean
    get() {
        return playbackState is AmaliaVideoPlayerPlaybackState.Content.Playing ||
            playbackState is AmaliaVideoPlayerPlaybackState.Ad.Playing
    }

/**
 * Checks if the player is currently in a paused state.
 *
 * This can be true for both the content playback and the ad playback.
 */
public val AmaliaVideoPlayerState.isPaused: Boolean
    get() = playbackState is AmaliaVideoPlayerPlaybackState.Content.Paused || playbackState is AmaliaVideoPlayerPlaybackState.Ad.Paused

/**
 * Null for playback states that carry no subtitle cues.
 */
public val AmaliaVideoPlayerState.subtitleCuesOrNull: AmaliaSubtitleCues?
    get() = playbackState.subtitleCuesOrNull

/**
 * Null both when the state carries no progress and when its progress is not Finite, such as
 * Unknown.
 */
internal val AmaliaVideoPlayerState.finiteProgressOrNull: AmaliaProgress.Finite?
    get() = playbackState.progressOrNull as? AmaliaProgress.Finite

internal val AmaliaVideoPlayerState.progressOrNull: AmaliaProgress?
    get() = playbackState.progressOrNull

/**
 * Null for any playback state that does not implement AmaliaVideoSubtitleState.
 */
internal val AmaliaVideoPlayerPlaybackState.subtitleCuesOrNull: AmaliaSubtitleCues?
    get() = (this as? AmaliaVideoSubtitleState)?.subtitleCues

/**
 * Null for any playback state that does not implement AmaliaProgressState.
 */
internal val AmaliaVideoPlayerPlaybackState.progressOrNull: AmaliaProgress?
    get() = (this as? AmaliaProgressState)?.progress

/**
 * Falls back to Unknown so callers always get a progress value, even for states without progress.
 */
internal val AmaliaVideoPlayerPlaybackState.progressOrUnknown: AmaliaProgress
    get() = progressOrNull ?: AmaliaProgress.Unknown
