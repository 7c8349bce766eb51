package nl.garnolin.mcdpg.amalia.podcast.bookmark.model

/**
 * The bookmarked podcast episodes: loading, loaded (newest first), or failed to load.
 */
internal sealed interface MCDPGPodcastBookmarkListState {
    data object Loading : MCDPGPodcastBookmarkListState

    data class Success(val value: List<MCDPGPodcastBookmark>) : MCDPGPodcastBookmarkListState

    data class Failure(val e: Throwable) : MCDPGPodcastBookmarkListState
}
