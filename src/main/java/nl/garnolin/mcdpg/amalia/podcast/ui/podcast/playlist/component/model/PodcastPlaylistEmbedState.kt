/*
 * Holds an immutable snapshot of a podcast playlist embed: the playback position and duration,
 * follow, favorite and bookmark flags with their enabled switches, the play state, text and image
 * metadata, error, buffering, section and load status, and the episode list. Most fields have
 * defaults, so callers need only supply the position, the duration, the flags and the play state.
 * getLatestEpisode reads only episodeItems.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model

import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgress
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistPlayState

internal data class PodcastPlaylistEmbedState(
    val position: AmaliaAccessibleDuration,
    val duration: AmaliaAccessibleDuration,

    val isFollowEnabled: Boolean,
    val isFollowed: Boolean,
    val isFavoriteEnabled: Boolean,
    val isFavorited: Boolean,
    val isBookmarkEnabled: Boolean,

    val playState: PodcastPlaylistPlayState,
    val title: String = "",
    val subtitle: String = "",
    val imageUrl: String? = null,
    val description: String = "",
    val errorCode: Int? = null,
    val bufferFraction: Float = 0.0f,
    val section: PodcastPlaylistEmbedSection = PodcastPlaylistEmbedSection.Main,
    val isSeekEnabled: Boolean = false,
    val isDurationVisible: Boolean = false,
    val isPlaylistLoaded: Boolean = false,
    val progress: AmaliaProgress = AmaliaProgress.Unknown,
    val episodeItems: List<PodcastPlaylistItemData> = emptyList()
) {

    /**
     * Returns the episode with the most recent lastModified value, or null when there are no episodes.
     */
    @Suppress("ReturnCount")
    fun getLatestEpisode(): PodcastPlaylistItemData? {
        val iterator = episodeItems.iterator()
        if (iterator.hasNext()) {
            // The first episode seeds the running maximum, so a single-episode list skips the loop
            // and returns that episode.
            var maxElem = iterator.next()
            if (iterator.hasNext()) {
                var maxValue = maxElem.lastModified
                do {
                    val candidate = iterator.next()
                    val candidateValue = candidate.lastModified
                    // The strict comparison keeps the earlier episode on a tie: for lastModified
                    // values 5, 9 and 9, the second item is returned.
                    if (maxValue < candidateValue) {
                        maxElem = candidate
                        maxValue = candidateValue
                    }
                } while (iterator.hasNext())
            }
            return maxElem
        }
        // Reached only when episodeItems is empty.
        return null
    }
}
