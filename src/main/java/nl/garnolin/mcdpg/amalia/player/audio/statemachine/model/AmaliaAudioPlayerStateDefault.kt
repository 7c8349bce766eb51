package nl.garnolin.mcdpg.amalia.player.audio.statemachine.model

import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed

object AmaliaAudioPlayerStateDefault {
    /**
     * Full volume and normal speed (both 1); this one instance is shared by
     * every created state.
     */
    private val playerConfigState = AmaliaAudioPlayerConfigState(
        AmaliaPlayerVolume(1F),
        AmaliaPlayerSpeed(1F)
    )
    private val playbackState = AmaliaAudioPlayerPlaybackState.Inactive.Unstarted

    /**
     * Each call gives a new state but reuses the same config and playback values.
     */
    fun createState(mediaId: String) =
        AmaliaAudioPlayerState(
            mediaId = mediaId,
            playerConfigState = playerConfigState,
            playbackState = playbackState
        )
}
