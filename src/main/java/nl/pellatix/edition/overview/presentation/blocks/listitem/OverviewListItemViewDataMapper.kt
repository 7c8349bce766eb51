/*
 * Maps a ContentList domain block to list view data. Each item goes through the shared content
 * item mapper, and pagination is converted only when the block has it and a next page exists.
 */
package nl.pellatix.edition.overview.presentation.blocks.listitem

import nl.pellatix.edition.feature.overview.R
import nl.pellatix.edition.overview.domain.model.OverviewPageBlock
import nl.pellatix.edition.overview.domain.model.OverviewPageBlock.ContentList
import nl.pellatix.edition.overview.domain.model.OverviewPageBlock.ContentList.ListPagination
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewBlockViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewListItemViewData
import nl.pellatix.edition.ui.components.load.LoadMoreState
import nl.pellatix.edition.ui.components.load.LoadMoreViewDataMapper
import nl.pellatix.edition.viewdata.ResourceString

class OverviewListItemViewDataMapper(
    private val contentItemViewDataMapper: OverviewContentItemViewDataMapper,
    private val loadMoreViewDataMapper: LoadMoreViewDataMapper
) : OverviewBlockViewDataMapper<OverviewPageBlock.ContentList, OverviewListItemViewData> {
    /**
     * mapNotNull drops every item the content mapper returns null for, so the view list can be
     * shorter than block.items. The ContentList class is passed along as the context for that
     * mapping.
     */
    override fun map(block: OverviewPageBlock.ContentList, groupId: String): OverviewListItemViewData = OverviewListItemViewData(
        items = block.items.mapNotNull { item ->
            contentItemViewDataMapper.map(item, ContentList::class.java)
        },
        groupId = groupId,
        pagination = block.pagination?.toViewData()
    )

    private fun ListPagination.toViewData(): OverviewListItemViewData.PaginationViewData? {
        // The load-more data is always built in the Idle state, with a button label that carries
        // no section title.
        val loadMoreViewData = loadMoreViewDataMapper(
            LoadMoreState.Idle,
            ResourceString(R.string.TileList_loadMoreButtonWithoutSectionTitle)
        )
        // takeIf returns null when hasNextPage is false, so a last page gives pagination = null,
        // the same as a block without pagination.
        return OverviewListItemViewData.PaginationViewData(page, loadMoreViewData).takeIf { hasNextPage }
    }
}
