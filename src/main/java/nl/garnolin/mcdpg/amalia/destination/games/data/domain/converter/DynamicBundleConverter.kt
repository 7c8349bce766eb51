/*
 * Converts a dynamic bundle response DTO into the domain DynamicBundle, handing each list item to
 * GameListItemConverter and keeping the items in order.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.DynamicTouchPoint
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.DynamicBundleDto

class DynamicBundleConverter(
    private val gameListItemConverter: GameListItemConverter
) {

    /**
     * Only the tracking slug is carried over from the tracking data, and the items become an
     * immutable list that consumers cannot change after conversion.
     */
    fun from(dto: DynamicBundleDto): DynamicTouchPoint.DynamicBundle =
        with(dto) {
            DynamicTouchPoint.DynamicBundle(
                subtitle = subtitle,
                items = items.map { gameListItemConverter.from(it) }.toImmutableList(),
                tracking = DynamicTouchPoint.DynamicBundle.TrackingVariables(
                    slug = tracking.slug
                )
            )
        }
}
