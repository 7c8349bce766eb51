package nl.garnolin.mcdpg.amalia.analytics.audio.ui

/**
 * An analytics event of a user interaction with the audio screens: the event [name] and its parameters.
 */
public data class AudioUiInteractionGenCodeTrackingEvent(
    public val name: String,
    public val params: Map<String, Any>,
)
