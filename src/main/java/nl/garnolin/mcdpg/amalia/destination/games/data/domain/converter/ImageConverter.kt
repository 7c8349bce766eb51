/*
 * Maps a network image response onto the domain Image, carrying over its source and alt text.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.ImageDto

class ImageConverter {

    fun from(dto: ImageDto): Image = Image(dto.src, dto.alt)
}
