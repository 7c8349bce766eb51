package nl.garnolin.mcdpg.amalia.state

/**
 * What the player's views show: full screen, controls.
 */
data class UIState(
    var fullscreen: Boolean = false,
    var controlsVisible: Boolean = false,
) {
    val isFullscreen: Boolean
        get() = fullscreen

    /** The React Native ad skin calls isFullscreen as a function. */
    @JvmName("isFullscreenNow")
    fun isFullscreen(): Boolean = fullscreen

    /**
     * Takes over the values of other.
     */
    fun copy(other: UIState) {
        fullscreen = other.fullscreen
        controlsVisible = other.controlsVisible
    }
}
