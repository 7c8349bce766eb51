/*
 * Serializer for StyleVariantDto that hands the descriptor, encoding and decoding to the
 * case-insensitive enum serializer, built with StyleVariantDto.DEFAULT as its fallback.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object StyleVariantDtoSerializer : KSerializer<StyleVariantDto> {
    /**
     * Because of this fallback, unrecognised strings decode to DEFAULT instead of throwing.
     */
    private val delegate = StyleVariantDtoSerializerSpecialEnumSerializer(StyleVariantDto.DEFAULT)
    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun deserialize(decoder: Decoder): StyleVariantDto = delegate.deserialize(decoder)
    override fun serialize(encoder: Encoder, value: StyleVariantDto) = delegate.serialize(encoder, value)
}
