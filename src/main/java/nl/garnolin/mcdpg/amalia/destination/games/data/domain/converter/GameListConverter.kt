/*
 * Maps a game list response to the domain GameList, converting the items one by one through
 * GameListItemConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.collections.immutable.toImmutableList

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameList
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameListDto

class GameListConverter(
    private val gameListItemConverter: GameListItemConverter
) {

    /**
     * Only the title, the items and the tracking slug are carried over; the items keep their order
     * and become an immutable list.
     */
    fun from(dto: GameListDto): GameList =
        with(dto) {
            GameList(
                title = title,
                items = items.map { gameListItemConverter.from(it) }.toImmutableList(),
                trackingVariables = GameList.TrackingVariables(
                    slug = tracking.slug
                )
            )
        }
}
