/*
 * Reads GroupColorThemeDto as a plain string, tolerating casing differences and unknown values.
 * Decoding compares uppercased names and falls back to the configured constant with a Tolbaaken
 * warning when nothing matches. Writing emits the constant's name as is, which the decoder always
 * accepts.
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

class GroupColorThemeSpecialEnumSerializer(
    private val fallback: GroupColorThemeDto,
) : KSerializer<GroupColorThemeDto> {

    /**
     * Declared as a STRING primitive, so the format reads and writes a bare string rather than an
     * enum index.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "EnumSerializer",
        PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): GroupColorThemeDto {
        val string = decoder.decodeString()
        // Case is ignored on both sides: "primary" and "Primary" both resolve to PRIMARY.
        val enum = GroupColorThemeDto.values().find {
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

    override fun serialize(encoder: Encoder, value: GroupColorThemeDto) {
        encoder.encodeString(value.name)
    }
}
