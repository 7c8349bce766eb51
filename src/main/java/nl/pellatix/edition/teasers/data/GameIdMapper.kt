/*
 * Maps a game identifier DTO to its domain GameId: the current form carries publicationId, the
 * legacy form carries genreId instead.
 */
package nl.pellatix.edition.teasers.data

import nl.pellatix.edition.teasers.data.remote.teasers.elements.GameIdentifierDto
import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId

fun GameIdentifierDto.toModel(): GameId = when (this) {
    is GameIdentifierDto.GameIdentifier -> GameId.Default(gameId, publicationId)
    is GameIdentifierDto.LegacyGameIdentifier -> GameId.Legacy(gameId, genreId)
}
