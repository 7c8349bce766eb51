package nl.garnolin.mcdpg.amalia.analytics.audio.player

/**
 * Why the audio player failed. [value] is the text sent.
 */
public enum class AudioPlayerErrorId(public val value: String) {
    GENERIC("generic"),
    NOT_ALLOWED("not-allowed"),
    UNKNOWN_HOST("unknown-host"),
}
