/*
 * Holds one page of archive content items, with that page's number and a flag for whether another
 * page follows.
 */
package nl.pellatix.edition.overview.domain.model

import nl.pellatix.edition.overview.domain.model.content.OverviewPageContentItem

data class OverviewPaginatedArchiveItems(
    val contentItems: List<OverviewPageContentItem>,
    val hasNextPage: Boolean,
    val page: Int,
)
