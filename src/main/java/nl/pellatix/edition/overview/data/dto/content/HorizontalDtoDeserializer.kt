package nl.pellatix.edition.overview.data.dto.content

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import java.util.Locale
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A deserializer that delegates to a lenient EnumSerializer
 *
 * Unknown enum values are not rejected; they decode to the neutral default [HorizontalDto.START]
 * and a warning is logged.
 */
object HorizontalDtoDeserializer : KSerializer<HorizontalDto> by object: KSerializer<HorizontalDto> {
    private val default = HorizontalDto.START
    override val descriptor = PrimitiveSerialDescriptor("EnumSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): HorizontalDto {
        val value: String = decoder.decodeString()
        return HorizontalDto.values().firstOrNull {
            // Matching ignores case, so "start" and "Start" both decode to START; values match by
            // enum name only.
            it.name.uppercase() == value.uppercase()
        } ?: default.also {
            // Unknown values never fail decoding: the warning is logged and START is returned.
            Tolbaaken.warn { "Unknown enum value $value, falling back to $it" }
        }
    }

    /**
     * Writes the exact enum name, so decoding it again always finds the same constant.
     */
    override fun serialize(encoder: Encoder, value: HorizontalDto) = encoder.encodeString(value.name)
}{}
