package nl.pellatix.edition.overview.data.dto

import com.q42.tolbaaken.Tolbaaken
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Enum serializer that deserializes on a case insensitive 'compare' basis.
 *
 * When the value cannot be matched with any enum value, the provided [default] is returned instead.
 */
internal class OverviewPageTypeDtoEnumSerializer(
    private val default: OverviewPageTypeDto
) : KSerializer<OverviewPageTypeDto> {
    /**
     * The type is declared as a plain string, not as an enum descriptor.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("EnumSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OverviewPageTypeDto {
        val decoded = decoder.decodeString()
        return OverviewPageTypeDto.values().firstOrNull {
            // Locale.ROOT keeps the case mapping stable; a Turkish default locale would turn 'i'
            // into dotted 'İ' and break matching.
            it.name.uppercase(Locale.ROOT) == decoded.uppercase(Locale.ROOT)
        } ?: default.also { fallback ->
            Tolbaaken.warn { "Unknown enum value $decoded, falling back to $fallback" }
        }
    }

    override fun serialize(encoder: Encoder, value: OverviewPageTypeDto) {
        // The exact constant name is written, so "section" read in comes back out as "SECTION".
        encoder.encodeString(value.name)
    }
}
