/*
 * Declares the high-level audio player contract: one player is bound to one playable, exposes its
 * state both as a current snapshot and as a flow, and accepts playback commands plus a final
 * dispose.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player

import kotlinx.coroutines.flow.Flow

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState

/**
 * AmaliaAudioPlayer is the main interface to play audio on a higher level.
 */
interface AmaliaAudioPlayer {
    val playable: AmaliaAudioPlayable
    val state: AmaliaAudioPlayerState
    val stateFlow: Flow<AmaliaAudioPlayerState>

    fun play(startPosition: AmaliaAudioPlayerStartPosition)
    fun pause()
    fun seek(positionMillis: Long)
    fun stop()
    fun setPlaybackSpeed(speed: Float)
    fun dispose()
}
