/*
 * Singleton serializer for GroupColorThemeDto that hands its descriptor, deserialize and serialize
 * to one GroupColorThemeSpecialEnumSerializer.
 */
package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object GroupColorThemeDeserializer : KSerializer<GroupColorThemeDto> {

    /**
     * Any string that names no constant, ignoring case, decodes to PRIMARY and is logged as a
     * warning.
     */
    private val delegate = GroupColorThemeSpecialEnumSerializer(
        fallback = GroupColorThemeDto.PRIMARY
    )

    override fun deserialize(decoder: Decoder): GroupColorThemeDto {
        return delegate.deserialize(decoder)
    }

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: GroupColorThemeDto) {
        delegate.serialize(encoder, value)
    }
}
