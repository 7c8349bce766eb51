package nl.garnolin.mcdpg.amalia.analytics.audio.player

/**
 * How playback started. [value] is the text sent.
 */
public enum class AudioPlayerPlayerStartingMethod(public val value: String) {
    CLICKTOPLAY("click-to-play"),
    AUTOPLAYNEXT("autoplay-next"),
}
