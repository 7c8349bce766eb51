package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * How the video player is shown. [value] is the text sent.
 */
public enum class VideoPlayerPlayerViewingMode(public val value: String) {
    DEFAULT("default"),
    FULLSCREEN("fullscreen"),
    PIP("pip"),
}
