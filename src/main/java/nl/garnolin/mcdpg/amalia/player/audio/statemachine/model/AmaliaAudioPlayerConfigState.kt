package nl.garnolin.mcdpg.amalia.player.audio.statemachine.model

import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed

/**
 * Model class to keep state information of the audio player config: its volume and playback speed.
 */
data class AmaliaAudioPlayerConfigState(val volume: AmaliaPlayerVolume, val speed: AmaliaPlayerSpeed)
