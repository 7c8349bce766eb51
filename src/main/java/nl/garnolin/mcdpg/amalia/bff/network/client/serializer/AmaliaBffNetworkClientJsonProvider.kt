package nl.garnolin.mcdpg.amalia.bff.network.client.serializer

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

/**
 * The JSON configuration of the BFF clients: unknown keys are skipped, absent and null fields take
 * their defaults.
 */
@ExperimentalSerializationApi
public class AmaliaBffNetworkClientJsonProvider {
    public val json: Json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        coerceInputValues = true
        isLenient = true
    }
}
