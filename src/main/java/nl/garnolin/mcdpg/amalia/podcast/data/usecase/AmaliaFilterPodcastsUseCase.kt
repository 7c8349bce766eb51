/*
 * Keeps only history entries whose source type is exactly "podcast", in their original order; the
 * companion object is empty.
 */
package nl.garnolin.mcdpg.amalia.podcast.data.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity

class AmaliaFilterPodcastsUseCase {
    fun filterHistory(items: List<HistoryEntity>): List<HistoryEntity> =
        items.filter {
            it.sourceType == "podcast"
        }

    companion object
}
