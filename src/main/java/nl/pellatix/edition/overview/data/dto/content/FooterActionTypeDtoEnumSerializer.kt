/*
 * Reads OverviewPageContentFooterActionTypeDto values from strings regardless of case. Unmatched
 * input yields the configured fallback, with a warning when a logger is set. Each constant is
 * written back as its exact name.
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
 * Custom serializer for the [OverviewPageContentFooterActionTypeDto] enum. This serializer falls back to [fallback] if the enum value is unknown.
 */
internal class FooterActionTypeDtoEnumSerializer(
    private val fallback: OverviewPageContentFooterActionTypeDto
) : KSerializer<OverviewPageContentFooterActionTypeDto> {

    /**
     * A string primitive descriptor, so formats read and write the value as text.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("EnumSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OverviewPageContentFooterActionTypeDto {
        val value = decoder.decodeString()
        // Constants are scanned in declaration order, and the first whose uppercased name equals
        // the uppercased input wins.
        return enumValues<OverviewPageContentFooterActionTypeDto>().firstOrNull {
            it.name.uppercase() == value.uppercase()
        } ?: fallback.also {
            // Decoding never fails on an unknown name, and logging is skipped when no logger is
            // configured.
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, "Unknown enum value $value, falling back to $it", null, TolbaakenLogLevel.Warn)
            }
        }
    }

    /**
     * Writes the exact constant name, which the case-insensitive reader accepts again.
     */
    override fun serialize(encoder: Encoder, value: OverviewPageContentFooterActionTypeDto) {
        encoder.encodeString(value.name)
    }
}
