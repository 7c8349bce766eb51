package nl.garnolin.mcdpg.amalia.player.audio.statemachine

import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerState

/**
 * Receives every state an audio player state machine publishes.
 */
fun interface AmaliaAudioPlayerStateListener {
    fun onStateChange(state: AmaliaAudioPlayerState)
}
