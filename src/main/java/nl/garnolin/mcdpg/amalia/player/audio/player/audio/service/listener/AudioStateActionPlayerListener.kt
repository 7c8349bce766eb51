/*
 * Turns Media3 player callbacks into AmaliaAudioPlayerStateAction values delivered through
 * onAction. A change reported by either onIsPlayingChanged or onPlaybackStateChanged becomes one
 * PlayerStateChange that combines the reported value with the other fields read from player at
 * that moment. Errors, volume and speed map one to one. These overrides do not call super, so the
 * inherited logging never runs for them.
 */
package nl.garnolin.mcdpg.amalia.player.audio.player.audio.service.listener

import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import nl.garnolin.mcdpg.amalia.player.audio.statemachine.model.AmaliaAudioPlayerStateAction
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed

/**
 * [AudioStateActionPlayerListener] is used to convert Media3 Player State changes and events into [AmaliaAudioPlayerStateAction]'s
 *
 * @param [onAction] receives the [AmaliaAudioPlayerStateAction] created from the Media3 Player State changes or events
 *
 * **/
internal class AudioStateActionPlayerListener(private val player: Player, private val onAction: (AmaliaAudioPlayerStateAction) -> Unit): AudioLoggingMedia3PlayerListener() {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // One transition can fire both callbacks, for example READY to ENDED with isPlaying
        // turning false, so onAction may receive two similar PlayerStateChange actions.
        onAction(AmaliaAudioPlayerStateAction.PlayerStateChange(
            state = player.playbackState,
            isPlaying = isPlaying,
            playWhenReady = player.playWhenReady
        ))
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        onAction(AmaliaAudioPlayerStateAction.PlayerStateChange(
            state = playbackState,
            isPlaying = player.isPlaying,
            playWhenReady = player.playWhenReady
        ))
    }

    override fun onPlayerError(error: PlaybackException) {
        onAction(AmaliaAudioPlayerStateAction.Error(error))
    }

    /**
     * These report changes the player has already made.
     */
    override fun onVolumeChanged(volume: Float) {
        onAction(AmaliaAudioPlayerStateAction.SetVolume(AmaliaPlayerVolume(volume)))
    }

    /**
     * Only the speed is forwarded; the pitch held in the parameters is dropped.
     */
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        onAction(
            AmaliaAudioPlayerStateAction.SetPlaybackSpeed(
                speed = AmaliaPlayerSpeed(playbackParameters.speed)
            )
        )
    }

    override fun shouldLog(): Boolean = false

}
