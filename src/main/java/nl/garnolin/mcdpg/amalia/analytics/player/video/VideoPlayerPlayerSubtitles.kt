package nl.garnolin.mcdpg.amalia.analytics.player.video

/**
 * The subtitles shown. [value] is the text sent.
 */
public enum class VideoPlayerPlayerSubtitles(public val value: String) {
    OFF("off"),
    DUTCH("dutch"),
    ENGLISH("english"),
}
