package nl.garnolin.mcdpg.amalia.analytics.audio.player

/**
 * How the audio player is shown. [value] is the text sent.
 */
public enum class AudioPlayerPlayerViewingMode(public val value: String) {
    FULLSCREEN("fullscreen"),
    STICKY("sticky"),
}
