package nl.garnolin.mcdpg.amalia.analytics.audio.player

/**
 * From where audio is played. [value] is the text sent.
 */
public enum class AudioPlayerPlayerPlaybackMode(public val value: String) {
    ARTICLE_AUDIO_EMBED("article-audio-embed"),
    AUDIO_BUNDLE("audio-bundle"),
    EMBED_INLINE("embed-inline"),
    EMBED_PLAYLIST("embed-playlist"),
    NATIVE_OVERLAY("native-overlay"),
    UNKNOWN("unknown"),
}
