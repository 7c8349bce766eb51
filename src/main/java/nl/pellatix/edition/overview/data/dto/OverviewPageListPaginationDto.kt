/*
 * Serializable paging state: the current page number and whether another page follows.
 */
package nl.pellatix.edition.overview.data.dto

import kotlinx.serialization.Serializable

@Serializable
data class OverviewPageListPaginationDto(
    val page: Int,
    val hasNextPage: Boolean
)
