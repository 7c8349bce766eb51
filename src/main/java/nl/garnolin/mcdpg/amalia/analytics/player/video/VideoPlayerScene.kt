package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * Where the video player plays. [value] is the text sent.
 */
public enum class VideoPlayerScene(public val value: String) {
    DEFAULT("default"),
}
