package nl.garnolin.mcdpg.amalia.player.audio.model

/**
 * The kind of audio a playable holds; [id] prefixes playable ids so equal media ids of different
 * types stay apart.
 */
enum class AmaliaAudioPlaybackType(val id: String) {
    Article("article"),
    Podcast("podcast"),
    Radio("radio"),
}
