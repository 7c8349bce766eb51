package nl.garnolin.mcdpg.amalia.game.player.gameview.event

import kotlinx.serialization.json.Json

/**
 * Helper class to create a [Json] Object that leniently can be used to deserialize polymorphic objects.
 */
public class JsPgsdkJsonSerialFormatFactory {

    /**
     * Json object with a discriminator and lenient instructions so that polymorphic objects can be deserialized, with
     * some flexibility when encountering unexpected types.
     */
    public val polymorphicJson: Json = Json {
        classDiscriminator = "action"
        coerceInputValues = true
        ignoreUnknownKeys = true
        isLenient = true
    }
}
