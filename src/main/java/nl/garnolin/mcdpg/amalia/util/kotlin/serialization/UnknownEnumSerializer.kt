package nl.garnolin.mcdpg.amalia.util.kotlin.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * A custom serializer for Enums that have the `UNKNOWN` enum variant.
 *
 * @param values the list of values that this enum has.
 * @param defaultValue the value that should be used if the serialized value could not be mapped to an enum variant,
 * for example, the `UNKNOWN` enum variant.
 */
@Suppress("EXPECT_ACTUAL_INCOMPATIBLE_CLASS_MEMBERS")
public abstract class UnknownEnumSerializer<T : Enum<T>>(
    values: Array<T>,
    public val defaultValue: T,
) : KSerializer<T> {
    /**
     * Named after the first value's class, so values must not be empty or first() throws.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(values.first()::class.qualifiedName!!, PrimitiveKind.STRING)

    public val lookup: Map<T, String> = values.associateWith { getSerialName(it) }
    public val revLookup: Map<String, T> = values.associateBy { getSerialName(it) }

    public fun getSerialName(e: Enum<*>): String {
        return e::class.java.getField(e.name).getAnnotation(SerialName::class.java)?.value ?: e.name
    }

    override fun serialize(encoder: Encoder, value: T) {
        // getValue throws for a constant missing from values.
        encoder.encodeString(lookup.getValue(value))
    }

    override fun deserialize(decoder: Decoder): T {
        // Any unmatched string decodes to defaultValue instead of failing.
        return revLookup[decoder.decodeString()] ?: defaultValue
    }
}
