/*
 * Pairs a footer action type with the tap action it triggers.
 */
package nl.pellatix.edition.overview.data.dto.content

import kotlinx.serialization.Serializable
import nl.pellatix.edition.overview.data.dto.OverviewPageTapActionDto

/**
 * The type field is decoded through FooterActionTypeDtoDeserializer.
 */
@Serializable
data class OverviewPageContentFooterActionDto(
    @Serializable(with = FooterActionTypeDtoDeserializer::class)
    val footerActionType: OverviewPageContentFooterActionTypeDto,
    val tapAction: OverviewPageTapActionDto
)
