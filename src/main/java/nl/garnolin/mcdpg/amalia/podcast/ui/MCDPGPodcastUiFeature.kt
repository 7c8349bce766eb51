package nl.garnolin.mcdpg.amalia.podcast.ui

/**
 * Optional features of the podcast embeds, switched on by the app through the module's feature provider.
 */
enum class MCDPGPodcastUiFeature {
    Bookmark,
}
