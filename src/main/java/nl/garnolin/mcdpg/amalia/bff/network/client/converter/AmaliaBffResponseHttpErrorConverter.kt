package nl.garnolin.mcdpg.amalia.bff.network.client.converter

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.JsonElement
import nl.garnolin.mcdpg.amalia.bff.network.client.model.AmaliaBffResponse
import nl.garnolin.mcdpg.amalia.bff.network.client.model.exception.AmaliaBffResponseHttpError
import nl.garnolin.mcdpg.amalia.bff.network.client.serializer.AmaliaBffNetworkClientJsonProvider
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException

/**
 * Converter used to map [AmaliaNetworkException.HttpError] to [AmaliaBffResponseHttpError]
 * by parsing the raw JSON body into a Bff response, or falling back to a generic HTTP error.
 *
 * @property jsonProvider provider holding the configured JSON instance used to deserialize the Bff response
 */
@OptIn(ExperimentalSerializationApi::class)
@SuppressWarnings("Utils")
internal class AmaliaBffResponseHttpErrorConverter(
    jsonProvider: AmaliaBffNetworkClientJsonProvider
) {
    private val json = jsonProvider.json

    /**
     * Maps an [AmaliaNetworkException.HttpError] to a [AmaliaBffResponseHttpError],
     * parsing the body into a Bff response, or falling back to a generic HTTP error.
     *
     * @param error the HTTP error to map
     * @return the mapped error, either a body-based result or a generic HTTP error
     */
    internal fun from(error: AmaliaNetworkException.HttpError): AmaliaBffResponseHttpError = try {
        val bffResponse = bffBody(error)
        // The status always comes from the HTTP error, never from the body; a null body message
        // becomes an empty string.
        AmaliaBffResponseHttpError.BodyResult(
            errorCode = error.errorCode,
            message = bffResponse.message.orEmpty(),
            jsonBody = bffResponse.result
        )
    } catch (e: Exception) {
        // Any exception while decoding, such as a body that is not JSON, falls back to this
        // variant with the raw message unchanged.
        AmaliaBffResponseHttpError.Generic(
            errorCode = error.errorCode,
            message = error.message
        )
    }

    /**
     * The HTTP error's message is read as the raw response body. Decoding the result as a nullable
     * JsonElement accepts any JSON value, including null, without knowing the result type.
     */
    private fun bffBody(e: AmaliaNetworkException.HttpError): AmaliaBffResponse<JsonElement?> =
        json.decodeFromString(AmaliaBffResponse.serializer(JsonElement.serializer().nullable), e.message)
}
