/*
 * Defines the closed set of actions on the audio player state: data-free commands are singleton
 * objects, while commands and player reports that carry values are data classes, so a when over
 * them can be exhaustive.
 */
package nl.garnolin.mcdpg.amalia.player.audio.statemachine.model

import androidx.media3.common.PlaybackException
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed

sealed interface AmaliaAudioPlayerStateAction {
    object Pause : AmaliaAudioPlayerStateAction
    object Stop : AmaliaAudioPlayerStateAction
    object Release : AmaliaAudioPlayerStateAction
    data class Seek(val position: Long) : AmaliaAudioPlayerStateAction
    data class SetVolume(val volume: AmaliaPlayerVolume) : AmaliaAudioPlayerStateAction
    data class SetPlaybackSpeed(val speed: AmaliaPlayerSpeed) : AmaliaAudioPlayerStateAction
    /**
     * Reports the raw integer player state together with both play flags in one action.
     */
    data class PlayerStateChange(val state: Int, val isPlaying: Boolean, val playWhenReady: Boolean) : AmaliaAudioPlayerStateAction
    data class Progress(val position: Long, val duration: Long, val bufferedFraction: Float, val isLive: Boolean) : AmaliaAudioPlayerStateAction
    data class Error(val exception: PlaybackException) : AmaliaAudioPlayerStateAction
}
