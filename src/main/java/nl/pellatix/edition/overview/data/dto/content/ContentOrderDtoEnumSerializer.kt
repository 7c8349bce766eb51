/*
 * Reads ContentOrderDto values from strings without regard to case. When no constant matches, it
 * returns the configured fallback and logs a warning. It writes each constant back as its exact
 * name.
 */
package nl.pellatix.edition.overview.data.dto.content

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Custom serializer for the [ContentOrderDto] enum. This serializer falls back to [fallback] if the enum value is unknown.
 */
internal class ContentOrderDtoEnumSerializer(
    private val fallback: ContentOrderDto
) : KSerializer<ContentOrderDto> {
    /**
     * Declared as a string primitive, so the value travels as plain text rather than an enum
     * index.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("EnumSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): ContentOrderDto {
        val value = decoder.decodeString()
        return ContentOrderDto.values().firstOrNull {
            // Both sides are uppercased, so "media_first" and "Media_First" both resolve to
            // MEDIA_FIRST.
            it.name.uppercase() == value.uppercase()
        } ?: fallback.also {
            // An unmatched string yields the fallback instead of throwing, and the warning is
            // written only when Tolbaaken.logger is non-null.
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, "Unknown enum value $value, falling back to $it", null, TolbaakenLogLevel.Warn)
            }
        }
    }

    override fun serialize(encoder: Encoder, value: ContentOrderDto) {
        encoder.encodeString(value.name)
    }
}
