package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * The platform the video player runs on. [value] is the text sent.
 */
public enum class VideoPlayerPlayerPlaybackDevice(public val value: String) {
    ANDROID("android"),
}
