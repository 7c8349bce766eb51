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
 * Reads an enum by its constant name, ignoring case; an unknown value gives [defaultValue] with a
 * warning, as the other enum serializers of these DTOs do.
 */
inline fun <reified T : Enum<T>> enumSerializer(defaultValue: T): KSerializer<T> =
    object : KSerializer<T> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("EnumSerializer", PrimitiveKind.STRING)

        override fun deserialize(decoder: Decoder): T {
            val value = decoder.decodeString()
            return enumValues<T>().firstOrNull { it.name.uppercase() == value.uppercase() }
                ?: defaultValue.also {
                    Tolbaaken.logger?.let { logger ->
                        Tolbaaken.log(logger, null, "Unknown enum value $value, falling back to $it", null, TolbaakenLogLevel.Warn)
                    }
                }
        }

        override fun serialize(encoder: Encoder, value: T) = encoder.encodeString(value.name)
    }
