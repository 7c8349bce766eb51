package nl.garnolin.mcdpg.amalia.player.audio.model

/**
 * The place from which audio playback was started; reported with the player's tracking events.
 */
enum class MCDPGAudioPlayerPlaybackMode {
    PodcastSingleEmbed,
    PodcastPlaylistEmbed,
    ArticleAudioEmbed,
    PodcastAudioDestination,
    ArticleAudioBundle,
    RadioCar,
    PodcastCar,
    Unknown,
}
