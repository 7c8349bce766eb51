/*
 * Progress readers for the whole player state that look through to its playbackState. They give
 * the same answers as the playback-state extensions, plus a variant that keeps only finite
 * progress.
 */
@file:JvmName("AmaliaAudioPlayerStateExtKt")

package nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext

import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgressState

/**
 * Returns null both when the playback state carries no progress and when it carries progress that
 * is not Finite, so callers cannot tell these two cases apart.
 */
public fun AmaliaAudioPlayerState.getFiniteProgressOrNull(): AmaliaProgress.Finite? {
    val playbackState: AmaliaAudioPlayerPlaybackState = this.playbackState
    if (playbackState is AmaliaProgressState) {
        val progress: AmaliaProgress = playbackState.progress
        if (progress is AmaliaProgress.Finite) {
            return progress
        }
    }

    return null
}

/**
 * Gives the same result as the playback-state extension of the same name, applied to
 * this.playbackState.
 */
public fun AmaliaAudioPlayerState.getProgressOrNull(): AmaliaProgress? {
    val playbackState: AmaliaAudioPlayerPlaybackState = this.playbackState
    return if (playbackState is AmaliaProgressState) playbackState.progress else null
}
