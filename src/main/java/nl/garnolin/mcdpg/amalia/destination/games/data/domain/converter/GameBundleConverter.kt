/*
 * Maps a game bundle response DTO to GameBundleDetails, copying the title and subtitle, converting
 * each list item in order through GameListItemConverter, and keeping only the tracking slug.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameBundleDetails
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameBundleDto

class GameBundleConverter(
    private val gameListItemConverter: GameListItemConverter
) {

    /**
     * The items become an immutable list; an empty items list gives a bundle with no items rather
     * than an error.
     */
    fun from(dto: GameBundleDto): GameBundleDetails =
        with(dto) {
            GameBundleDetails(
                title = title,
                subtitle = subtitle,
                items = items.map { gameListItemConverter.from(it) }.toImmutableList(),
                trackingVariables = GameBundleDetails.TrackingVariables(
                    slug = tracking.slug
                )
            )
        }
}
