package nl.garnolin.mcdpg.amalia.player.video.model

import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaPlayerVolume
import nl.garnolin.mcdpg.amalia.player.core.playbackspeed.AmaliaPlayerSpeed

/**
 * Video Player configuration state.
 *
 * @property volume The volume of the player
 * @property speed The playback speed of the player
 */
data class AmaliaVideoPlayerConfigState(val volume: AmaliaPlayerVolume, val speed: AmaliaPlayerSpeed) {
    /**
     * One shared instance serves as the default; both properties are vals, so callers wanting
     * other values create a new state or use copy().
     */
    companion object {
        /**
         * The default configuration.
         *
         * # Configuration
         * Speed -> 1.0
         * Volume -> 1.0
         */
        val default = AmaliaVideoPlayerConfigState(
            volume = AmaliaPlayerVolume(1.0f),
            speed = AmaliaPlayerSpeed(1.0f),
        )
    }
}
