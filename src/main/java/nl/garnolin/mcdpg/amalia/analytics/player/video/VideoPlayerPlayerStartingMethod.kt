package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * How playback started. [value] is the text sent.
 */
public enum class VideoPlayerPlayerStartingMethod(public val value: String) {
    CLICKTOPLAY("click-to-play"),
    AUTOPLAY("autoplay"),
    AUTOPLAYNEXT("autoplay-next"),
}
