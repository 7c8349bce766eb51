package be.pellatix.advertising.banner.json

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

/**
 * Reads the advanced-ad config a creative carries in its page (see AdvancedAd).
 */
class AdvancedAdSerializer(
    private val instance: Json = Json { ignoreUnknownKeys = true }
) {
    fun <T> parse(deserializer: DeserializationStrategy<T>, string: String): T =
        instance.decodeFromString(deserializer = deserializer, string = string)
}
