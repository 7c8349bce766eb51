/*
 * Models one overview page content item; its variant is decoded by ContentVariantDtoDeserializer.
 */
package nl.pellatix.edition.overview.data.dto.content

import kotlinx.serialization.Serializable
import nl.pellatix.edition.overview.data.dto.ContentVariantDtoDeserializer
import nl.pellatix.edition.overview.data.dto.OverviewPageContentVariantDto
import nl.pellatix.edition.overview.data.dto.OverviewPageTapActionDto

/**
 * Only contentElementLargerScreen has a default, null, so it may be absent from input; every other
 * property must be present.
 */
@Serializable
data class OverviewPageContentItemDto(
    @Serializable(with = ContentVariantDtoDeserializer::class)
    val contentVariant: OverviewPageContentVariantDto,
    val isPremium: Boolean,
    val tapAction: OverviewPageTapActionDto,
    val footer: OverviewPageContentFooterDto,
    val contentElement: OverviewPageContentElementDto,
    val contentElementLargerScreen: OverviewPageContentElementDto? = null,
)
