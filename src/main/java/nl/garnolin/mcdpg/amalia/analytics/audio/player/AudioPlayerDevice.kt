package nl.garnolin.mcdpg.amalia.analytics.audio.player

/**
 * The platform the audio player runs on. [value] is the text sent.
 */
public enum class AudioPlayerDevice(public val value: String) {
    ANDROID("android"),
}
