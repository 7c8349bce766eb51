/*
 * Singleton that routes all GroupDividerDto serialization through one
 * GroupDividerSpecialEnumSerializer.
 */
package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object GroupDividerDeserializer : KSerializer<GroupDividerDto> {

    /**
     * Values the enum does not know, ignoring case, become DEFAULT, with a logged warning instead
     * of an exception.
     */
    private val delegate = GroupDividerSpecialEnumSerializer(
        fallback = GroupDividerDto.DEFAULT
    )

    override fun deserialize(decoder: Decoder): GroupDividerDto {
        return delegate.deserialize(decoder)
    }

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: GroupDividerDto) {
        delegate.serialize(encoder, value)
    }
}
