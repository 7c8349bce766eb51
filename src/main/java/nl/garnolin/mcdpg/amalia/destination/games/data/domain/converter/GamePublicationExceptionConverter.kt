/*
 * Turns a failure from loading a game publication into a domain exception the caller can act on.
 * Only AmaliaBffResponseHttpError values are mapped. A 404 becomes a not-found exception. A 410 is
 * decoded into a gone exception with dialog content through GamePublicationGoneExceptionConverter.
 * Every other error is returned unchanged.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.domain.converter

import kotlinx.serialization.json.decodeFromJsonElement
import nl.garnolin.mcdpg.amalia.bff.network.client.converter.AmaliaBffResponseHttpErrorTypedConverter
import nl.garnolin.mcdpg.amalia.bff.network.client.model.exception.AmaliaBffResponseHttpError
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception.AmaliaGamePublicationNotFoundException
import nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.response.GamePublicationGoneErrorDto

class GamePublicationExceptionConverter(
    private val httpErrorTypedConverter: AmaliaBffResponseHttpErrorTypedConverter<Any>,
    private val goneExceptionConverter: GamePublicationGoneExceptionConverter
) {

    fun from(publicationId: String, error: Throwable): Throwable {
        return when (error) {
            is AmaliaBffResponseHttpError -> {
                when (error.errorCode) {
                    404 -> AmaliaGamePublicationNotFoundException(publicationId)
                    410 -> {
                        try {
                            // The gone body is decoded with the JSON instance of the injected
                            // typed converter. A missing body or a Generic error rethrows the
                            // original error, so the catch below maps it to not-found like any
                            // decode failure, as long as that error is an Exception.
                            val data = when (error) {
                                is AmaliaBffResponseHttpError.BodyResult -> {
                                    val data = error.jsonBody ?: throw error
                                    httpErrorTypedConverter.json.decodeFromJsonElement<GamePublicationGoneErrorDto>(
                                        data
                                    )
                                }

                                is AmaliaBffResponseHttpError.Generic -> throw error
                            }
                            goneExceptionConverter.from(publicationId, data)
                        } catch (ignoredParseExc: Exception) {
                            AmaliaGamePublicationNotFoundException(publicationId)
                        }
                    }

                    else -> error
                }
            }

            else -> error
        }
    }
}
