/*
 * Keeps only history entries whose source type is exactly "podcast", in their original order.
 */
package nl.garnolin.mcdpg.amalia.audio.data.usecase

import nl.garnolin.mcdpg.amalia.media.data.playback.db.entity.HistoryEntity

class FilterPodcastsUseCase {
    fun filterHistory(items: List<HistoryEntity>) = items.filter { it.sourceType == "podcast" }

    companion object
}
