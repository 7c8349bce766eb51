package nl.garnolin.mcdpg.amalia.player.audio.tracking.common

/**
 * Holds where the audio player is shown (full screen or sticky, phone or car), for the player's
 * tracking.
 */
class AmaliaAudioPlayerContextHolder {
    private var fullscreen: Boolean = false
    private var car: Boolean = false

    fun setFullscreen(value: Boolean) {
        fullscreen = value
    }

    fun isFullscreen(): Boolean = fullscreen

    fun setCar(value: Boolean) {
        car = value
    }

    fun isCar(): Boolean = car
}
