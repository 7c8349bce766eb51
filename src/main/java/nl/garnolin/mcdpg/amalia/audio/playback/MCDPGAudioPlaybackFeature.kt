package nl.garnolin.mcdpg.amalia.audio.playback

/**
 * Optional features of the audio playback pages and embeds, switched on by the app through the module's feature provider.
 */
enum class MCDPGAudioPlaybackFeature {
    Favorite,
    PlaybackQueue,
    PushSeries,
    Share,
}
