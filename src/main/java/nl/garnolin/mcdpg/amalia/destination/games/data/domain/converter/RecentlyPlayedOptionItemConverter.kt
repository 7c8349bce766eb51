/*
 * Maps one recently played option response onto the domain model. It copies the game id, title and
 * subtitle as they are, and converts the icon through ImageConverter.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.RecentlyPlayedOptionItem
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.RecentlyPlayedOptionItemDto

class RecentlyPlayedOptionItemConverter(private val imageConverter: ImageConverter) {

    fun from(dto: RecentlyPlayedOptionItemDto): RecentlyPlayedOptionItem {
        return RecentlyPlayedOptionItem(
            dto.gameId,
            dto.title,
            dto.subtitle,
            imageConverter.from(dto.icon)
        )
    }
}
