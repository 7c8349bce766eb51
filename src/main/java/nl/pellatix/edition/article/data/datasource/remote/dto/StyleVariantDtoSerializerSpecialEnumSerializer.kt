/*
 * Encodes StyleVariantDto as its constant name and decodes strings back to a constant, ignoring
 * case. When no constant matches, it returns the fallback given at construction, so an
 * unrecognised value does not make decoding fail.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class StyleVariantDtoSerializerSpecialEnumSerializer(
    private val defaultValue: StyleVariantDto
) : KSerializer<StyleVariantDto> {

    /**
     * Declared as a primitive string, so formats handle the enum as a plain string value.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("EnumSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: StyleVariantDto) {
        encoder.encodeString(value.name)
    }

    // Case-insensitive lookup; unknown values fall back to the default with a warning.
    override fun deserialize(decoder: Decoder): StyleVariantDto {
        val decodedEnum = decoder.decodeString()
        return enumValues<StyleVariantDto>().find {
            // Locale.ROOT keeps the case mapping independent of the device locale; for example, a
            // lowercase input matches an uppercase constant name.
            it.name.uppercase(Locale.ROOT) == decodedEnum.uppercase(Locale.ROOT)
        } ?: run {
            // The warning is written only when a Tolbaaken logger is set, but the fallback is
            // returned either way.
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(
                    logger,
                    null,
                    "Unknown enum value $decodedEnum, falling back to $defaultValue",
                    null,
                    TolbaakenLogLevel.Warn
                )
            }
            defaultValue
        }
    }
}
