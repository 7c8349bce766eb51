/*
 * Wraps the fallback-aware enum serializer for OverviewPageContentVariantDto in a singleton
 * object. Its descriptor, deserialize and serialize all forward to one shared
 * ContentVariantDtoSpecialEnumSerializer instance.
 */
package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object ContentVariantDtoDeserializer : KSerializer<OverviewPageContentVariantDto> {

    /**
     * A string naming no constant decodes to DEFAULT_ARTICLE.
     */
    private val delegate = ContentVariantDtoSpecialEnumSerializer(
        fallback = OverviewPageContentVariantDto.DEFAULT_ARTICLE
    )

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun deserialize(decoder: Decoder): OverviewPageContentVariantDto {
        return delegate.deserialize(decoder)
    }

    override fun serialize(encoder: Encoder, value: OverviewPageContentVariantDto) {
        delegate.serialize(encoder, value)
    }
}
