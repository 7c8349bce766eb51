/*
 * Carries one page of archive content items, its page number and whether another page follows.
 */
package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.Serializable
import nl.pellatix.edition.overview.data.dto.content.OverviewPageContentItemDto

@Serializable
data class OverviewPaginatedArchiveItemsDto(
    val contentItems: List<OverviewPageContentItemDto>,
    val hasNextPage: Boolean,
    val page: Int,
)
