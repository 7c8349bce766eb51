/*
 * Supplies a tolerant Json that skips unknown keys, coerces unusable values and writes defaults.
 */
package nl.garnolin.mcdpg.amalia.network.serialization

import kotlinx.serialization.json.Json

internal class MyChannelsJsonSerialFormatFactory {

    fun getLenientJson(): Json = Json {
        encodeDefaults = true
        coerceInputValues = true
        ignoreUnknownKeys = true
        isLenient = true
    }
}
