package nl.garnolin.mcdpg.amalia.bff.network.client.converter

import kotlinx.serialization.ExperimentalSerializationApi
import nl.garnolin.mcdpg.amalia.bff.network.client.serializer.AmaliaBffNetworkClientJsonProvider

/**
 * Holds the JSON configuration used to convert an [AmaliaNetworkException.HttpError] to a typed [AmaliaBffResponseHttpError].
 *
 * @param T the expected type of the result in the HTTP error body
 * @property jsonProvider an instance of [AmaliaBffNetworkClientJsonProvider] that provides the JSON configuration used for deserialization,
 */
@SuppressWarnings("Utils")
@OptIn(ExperimentalSerializationApi::class)
class AmaliaBffResponseHttpErrorTypedConverter<T : Any> (
    jsonProvider: AmaliaBffNetworkClientJsonProvider
) {
    /**
     * Only the JSON instance is held; T is not used inside this class.
     */
    val json = jsonProvider.json
}
