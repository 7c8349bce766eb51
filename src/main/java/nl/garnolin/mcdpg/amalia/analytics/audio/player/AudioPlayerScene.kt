package nl.garnolin.mcdpg.amalia.analytics.audio.player

/**
 * Where the audio player plays. [value] is the text sent.
 */
public enum class AudioPlayerScene(public val value: String) {
    DEFAULT("default"),
    CAR("car"),
}
