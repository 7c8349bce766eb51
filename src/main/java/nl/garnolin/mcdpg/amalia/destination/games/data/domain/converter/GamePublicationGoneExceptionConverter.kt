package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationGoneException
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationGoneErrorDto

internal class GamePublicationGoneExceptionConverter {

    /**
     * Copies the dialog texts from the 410 body; cta becomes callToAction. publicationId comes
     * from the caller, not from the body.
     */
    fun from(
        publicationId: String,
        dto: GamePublicationGoneErrorDto
    ) = AmaliaGamePublicationGoneException(
        publicationId = publicationId,
        gameDialog = AmaliaGamePublicationGoneException.DialogData(
            title = dto.dialog.title,
            message = dto.dialog.message,
            callToAction = dto.dialog.cta
        )
    )
}
