package nl.garnolin.mcdpg.amalia.audio.playback.current.model

/**
 * The badge shown beside the current audio's title: premium content, a live stream, or none.
 */
enum class CurrentAudioTypeTag {
    Premium,
    Live,
    None,
}
