package nl.garnolin.mcdpg.amalia.analytics.audio.ui

/**
 * The audio screen an interaction happened on. [value] is the text sent.
 */
public enum class AudioUiInteractionAmaliaAudioOrigin(public val value: String) {
    PODCAST_DESTINATION("podcast_destination"),
    PODCAST_PLAYER("podcast_player"),
}
