package nl.garnolin.mcdpg.amalia.analytics.audio.player

/**
 * An analytics event of the audio player: the event [name] and its parameters.
 */
public data class AudioPlayerGenCodeTrackingEvent(
    public val name: String,
    public val params: Map<String, Any>,
)
