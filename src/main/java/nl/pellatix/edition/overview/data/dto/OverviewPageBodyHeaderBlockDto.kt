/*
 * Models header blocks of an overview page body as a sealed hierarchy, decoded from JSON by a type
 * field.
 */
package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.overview.data.dto.content.OverviewPageContentItemDto

/**
 * The "blockType" JSON field picks the subclass, e.g. "SWIMLANE_BLOCK" decodes as
 * SwimlaneBlockDto.
 */
@JsonClassDiscriminator("blockType")
@Serializable
sealed class OverviewPageBodyHeaderBlockDto {
    @SerialName("SWIMLANE_BLOCK")
    @Serializable
    data class SwimlaneBlockDto(
        val title: String?,
        val contentItems: List<OverviewPageContentItemDto>,
    ): OverviewPageBodyHeaderBlockDto()

    @Serializable
    data object UnknownDto : OverviewPageBodyHeaderBlockDto()
}
