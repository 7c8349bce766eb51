/*
 * Models a list block of content items in an overview group, with optional pagination.
 */
package nl.pellatix.edition.overview.presentation.model

import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewData

import nl.pellatix.edition.ui.components.load.LoadMoreButtonViewData

data class OverviewListItemViewData(
    override val groupId: String,
    val items: List<OverviewContentItemViewData>,
    val pagination: PaginationViewData?
) : OverviewBlockViewData() {

    /**
     * Pairs a page number with load-more button view data.
     */
    data class PaginationViewData(
        val page: Int,
        val loadMore: LoadMoreButtonViewData
    )
}
