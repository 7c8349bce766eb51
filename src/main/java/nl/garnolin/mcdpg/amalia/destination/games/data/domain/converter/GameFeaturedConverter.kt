/*
 * Converts the featured section response into GameFeatured, turning each featured list into a
 * GameList through GameListConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameFeatured
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameFeaturedDto

class GameFeaturedConverter(
    private val gameListConverter: GameListConverter
) {

    /**
     * The order is kept and the result is immutable; an empty featured list gives an empty
     * GameFeatured.
     */
    fun from(dto: GameFeaturedDto): GameFeatured =
        with(dto) {
            GameFeatured(
                featured = featured.map { gameListConverter.from(it) }.toImmutableList()
            )
        }
}
