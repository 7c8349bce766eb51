package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model

/**
 * What the playlist embed shows: the episode list, or the playlist's description ("about").
 */
internal enum class PodcastPlaylistEmbedSection {
    Main,
    Description,
}
