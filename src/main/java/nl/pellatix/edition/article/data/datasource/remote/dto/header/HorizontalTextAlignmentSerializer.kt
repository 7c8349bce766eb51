/*
 * Converts horizontal text alignment to and from a JSON string by enum name. It ignores case
 * differences and replaces unrecognized values with START instead of failing. The public object
 * forwards descriptor, serialize and deserialize to a private anonymous serializer.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto.header

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object HorizontalTextAlignmentSerializer : KSerializer<TextAlignmentDto.Horizontal> {
    private val delegate =
        object : KSerializer<TextAlignmentDto.Horizontal> {
            // Declares a primitive string, so formats treat the value as a plain string rather
            // than a structure.
            override val descriptor: SerialDescriptor =
                PrimitiveSerialDescriptor("EnumSerializer", PrimitiveKind.STRING)

            override fun serialize(encoder: Encoder, value: TextAlignmentDto.Horizontal) {
                // Writes the exact enum name, so output always uses the enum's own casing.
                encoder.encodeString(value.name)
            }

            override fun deserialize(decoder: Decoder): TextAlignmentDto.Horizontal {
                val value = decoder.decodeString()
                // Case-insensitive match on the enum name; unknown values fall back to START
                val match = TextAlignmentDto.Horizontal.values().firstOrNull {
                    // Locale.ROOT keeps uppercasing independent of the device locale. A Turkish
                    // locale, for example, would otherwise turn "i" into a dotted capital and
                    // break the match.
                    it.name.uppercase(Locale.ROOT) == value.uppercase(Locale.ROOT)
                }
                if (match != null) {
                    return match
                }
                val fallback = TextAlignmentDto.Horizontal.START
                // The warning is logged only when a Tolbaaken logger is set. Decoding returns
                // START either way.
                Tolbaaken.logger?.let { logger ->
                    Tolbaaken.log(
                        logger,
                        null,
                        "Unknown enum value $value, falling back to $fallback",
                        null,
                        TolbaakenLogLevel.Warn,
                    )
                }
                return fallback
            }
        }

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: TextAlignmentDto.Horizontal) = delegate.serialize(encoder, value)

    override fun deserialize(decoder: Decoder) = delegate.deserialize(decoder)
}
