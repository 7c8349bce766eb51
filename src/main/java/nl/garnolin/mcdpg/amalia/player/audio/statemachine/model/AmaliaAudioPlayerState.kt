/*
 * Holds one media item's id together with its player configuration and playback state.
 */
package nl.garnolin.mcdpg.amalia.player.audio.statemachine.model

data class AmaliaAudioPlayerState(
    val mediaId: String,
    val playerConfigState: AmaliaAudioPlayerConfigState,
    val playbackState: AmaliaAudioPlayerPlaybackState
)
