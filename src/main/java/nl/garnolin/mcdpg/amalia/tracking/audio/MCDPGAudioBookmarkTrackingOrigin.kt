package nl.garnolin.mcdpg.amalia.tracking.audio

/**
 * Where a podcast bookmark was added or removed.
 */
enum class MCDPGAudioBookmarkTrackingOrigin {
    Embed,
    PodcastDestination,
}
