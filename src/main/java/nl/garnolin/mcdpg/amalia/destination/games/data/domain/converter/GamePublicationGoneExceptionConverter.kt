/*
 * Copies the title, message and cta from a 410 error body's dialog into an
 * AmaliaGamePublicationGoneException tagged with the publication id the caller requested.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationGoneException
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationGoneErrorDto

class GamePublicationGoneExceptionConverter {

    fun from(
        publicationId: String,
        dto: GamePublicationGoneErrorDto
    ) = AmaliaGamePublicationGoneException(
        id = publicationId,
        dialogData = AmaliaGamePublicationGoneException.DialogData(
            title = dto.dialog.title,
            message = dto.dialog.message,
            cta = dto.dialog.cta
        )
    )
}
