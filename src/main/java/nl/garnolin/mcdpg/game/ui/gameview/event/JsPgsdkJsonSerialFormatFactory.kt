package nl.garnolin.mcdpg.game.ui.gameview.event

import kotlinx.serialization.json.Json

/**
 * Helper class to create a [Json] Object that leniently can be used to deserialize polymorphic objects.
 *
 */
public class JsPgsdkJsonSerialFormatFactory {

    /**
     * Json object with a discriminator and lenient instructions so that polymorphic objects can be deserialized, with
     * some flexibility when encountering unexpected types.
     *
     */
    public fun getLenientJson(): Json = Json {
        // The "action" field picks the polymorphic subclass.
        classDiscriminator = "action"
        // Nulls and unknown enum values fall back to property defaults.
        coerceInputValues = true
        ignoreUnknownKeys = true
        isLenient = true
    }
}
