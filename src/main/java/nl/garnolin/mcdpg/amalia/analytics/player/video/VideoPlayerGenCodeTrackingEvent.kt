package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * An analytics event of the video player: the event [name] and its parameters.
 */
public data class VideoPlayerGenCodeTrackingEvent(
    public val name: String,
    public val params: Map<String, Any>,
)
