package nl.pellatix.edition.overview.domain.model

/**
 * One page of archive items; hasNextPage tells callers whether another page follows.
 */
data class OverviewPaginatedArchiveItems(
    val contentItems: List<OverviewPageContentItem>,
    val hasNextPage: Boolean,
    val page: Int,
)
