package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * From where video is played. [value] is the text sent.
 */
public enum class VideoPlayerPlayerPlaybackMode(public val value: String) {
    EMBED_INLINE("embed-inline"),
    NATIVE_OVERLAY("native-overlay"),
    DESTINATION_OVERLAY("destination-overlay"),
    BACKGROUNDVIDEO("background-video"),
}
