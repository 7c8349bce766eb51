/*
 * Extension functions that read progress and the play-when-ready intent from a playback state.
 * Progress comes only from states that implement AmaliaProgressState. getProgressOrUnknown builds
 * on getProgressOrNull and puts AmaliaProgress.Unknown in place of null.
 */
@file:JvmName("AmaliaAudioPlayerPlaybackStateKt")

package nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.ext

import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgressState

public fun AmaliaAudioPlayerPlaybackState.getProgressOrNull(): AmaliaProgress? {
    return if (this is AmaliaProgressState) this.progress else null
}

public fun AmaliaAudioPlayerPlaybackState.getProgressOrUnknown(): AmaliaProgress {
    return this.getProgressOrNull() ?: AmaliaProgress.Unknown
}

/**
 * Playing is always true; Completed, Paused, Error and Inactive are always false. Buffering and
 * Seeking pass on their own playWhenReady flag. The when has no else branch, so it compiles only
 * while these branches cover every state subtype.
 */
public fun AmaliaAudioPlayerPlaybackState.isPlayWhenReady(): Boolean {
    return when (this) {
        is AmaliaAudioPlayerPlaybackState.Content.Playing -> true
        is AmaliaAudioPlayerPlaybackState.Content.Buffering -> this.playWhenReady
        is AmaliaAudioPlayerPlaybackState.Content.Seeking -> this.playWhenReady
        is AmaliaAudioPlayerPlaybackState.Content.Completed -> false
        is AmaliaAudioPlayerPlaybackState.Content.Paused -> false
        is AmaliaAudioPlayerPlaybackState.Content.Error -> false
        is AmaliaAudioPlayerPlaybackState.Inactive -> false
    }
}
