/*
 * Maps one ShortBundleDto to a GameBundle, converting each item with GameListItemConverter in the
 * DTO's order and wrapping the list as immutable. The playlist id becomes the bundle id, and only
 * the tracking slug is carried over.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundle
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.ShortBundleDto

class GameShortBundleConverter(
    private val gameListItemConverter: GameListItemConverter
) {

    fun from(dto: ShortBundleDto): GameBundle {
        return GameBundle(
            id = dto.playlistId,
            title = dto.title,
            subtitle = dto.subtitle,
            items = dto.items.map { gameListItemConverter.from(it) }.toImmutableList(),
            containsMoreItems = dto.containsMoreItems,
            trackingVariables = GameBundle.TrackingVariables(slug = dto.tracking.slug)
        )
    }
}
