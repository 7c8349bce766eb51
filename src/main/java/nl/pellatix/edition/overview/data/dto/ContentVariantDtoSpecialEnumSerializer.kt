/*
 * Decodes OverviewPageContentVariantDto from a string without failing on unknown values. The
 * string is matched to a constant name ignoring case. A miss returns the constructor's fallback
 * after a warning is logged through Tolbaaken. Encoding writes the constant's exact name, so an
 * encoded value decodes back to the same constant.
 */
package nl.pellatix.edition.overview.data.dto

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class ContentVariantDtoSpecialEnumSerializer(
    private val fallback: OverviewPageContentVariantDto,
) : KSerializer<OverviewPageContentVariantDto> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "EnumSerializer",
        PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): OverviewPageContentVariantDto {
        val string = decoder.decodeString()
        // Both sides are uppercased, so "default_article" finds DEFAULT_ARTICLE; an empty string
        // never matches because no enum constant name is empty.
        val enum = OverviewPageContentVariantDto.values().find {
            it.name.uppercase() == string.uppercase()
        }

        return if (enum == null) {
            fallback.also {
                Tolbaaken.log(
                    message = "Unknown enum value $string, falling back to $it",
                    level = TolbaakenLogLevel.Warn,
                )
            }
        } else {
            enum
        }
    }

    override fun serialize(encoder: Encoder, value: OverviewPageContentVariantDto) {
        encoder.encodeString(value.name)
    }
}
