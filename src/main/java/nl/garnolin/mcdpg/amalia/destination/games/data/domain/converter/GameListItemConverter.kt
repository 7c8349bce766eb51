/*
 * Turns one game list item DTO into a GameListItem, passing the id and texts through and
 * converting the icon with ImageConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.GameListItem
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GameListItemDto

class GameListItemConverter(
    private val imageConverter: ImageConverter
) {

    /**
     * isPremium comes only from the item's showPremiumLabel display option.
     */
    fun from(gameListItemDto: GameListItemDto): GameListItem {
        return with(gameListItemDto) {
            GameListItem(
                gameId = gameId,
                title = title,
                subtitle = subtitle,
                icon = imageConverter.from(icon),
                isPremium = displayOptions.showPremiumLabel
            )
        }
    }
}
