package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model

/**
 * The play state of an episode in the playlist embed.
 */
internal enum class PodcastPlaylistPlayState {
    Idle,
    Loading,
    Playing,
    Paused,
}
