/*
 * Applies the outcome of a load-more request to the overview state and leaves everything else
 * unchanged. addPaginatedItems acts only on Success. It walks every group's blocks and lets
 * updateBlock replace or adjust list-item blocks, while advertisements and other block types pass
 * through as they are. Changes to the pagination state are written into a copy of the nested
 * loadMore data by updatePaginationState.
 */
package nl.pellatix.edition.overview.presentation.screen

import nl.pellatix.edition.overview.presentation.blocks.listitem.loadmore.OverviewLoadMoreState
import nl.pellatix.edition.overview.presentation.model.OverviewBlockViewData
import nl.pellatix.edition.overview.presentation.model.OverviewListItemViewData
import nl.pellatix.edition.overview.presentation.model.OverviewPageComponentViewData
import nl.pellatix.edition.ui.components.load.LoadMoreState

class OverviewViewStateMapper {

    fun addPaginatedItems(
        current: OverviewViewState,
        loadMoreState: OverviewLoadMoreState,
    ): OverviewViewState {
        // Loading and Error states are returned unchanged, so a load-more result that arrives
        // while in either state is dropped.
        return when (current) {
            is OverviewViewState.Success -> updateSuccessState(current, loadMoreState)
            else -> current
        }
    }

    fun updateSuccessState(
        success: OverviewViewState.Success,
        state: OverviewLoadMoreState,
    ): OverviewViewState.Success = success.copy(
        viewData = success.viewData.copy(
            pageComponents = success.viewData.pageComponents.map { pageComponent ->
                when (pageComponent) {
                    is OverviewPageComponentViewData.Group -> pageComponent.copy(
                        blocks = pageComponent.blocks.map { block ->
                            updateBlock(block, state)
                        }
                    )
                    is OverviewPageComponentViewData.Advertisement -> pageComponent
                }
            }
        )
    )

    fun updateBlock(
        data: OverviewBlockViewData,
        state: OverviewLoadMoreState,
    ): OverviewBlockViewData {
        // Blocks that are not list items are returned unchanged for every load-more state.
        if (data !is OverviewListItemViewData) return data
        // An Error maps to LoadMoreState.Idle, so the load-more control goes back to its resting
        // state. A Success replaces every list-item block with the new state.viewData.
        return when (state) {
            is OverviewLoadMoreState.Idle -> data
            is OverviewLoadMoreState.Error -> updatePaginationState(data, LoadMoreState.Idle)
            is OverviewLoadMoreState.Loading -> updatePaginationState(data, LoadMoreState.Loading)
            is OverviewLoadMoreState.Success -> state.viewData
        }
    }

    /**
     * When pagination is null, the copy keeps it null, so a block without pagination ends up equal
     * to the original.
     */
    fun updatePaginationState(
        data: OverviewListItemViewData,
        state: LoadMoreState,
    ): OverviewListItemViewData = data.copy(
        pagination = data.pagination?.let { paginationViewData ->
            paginationViewData.copy(
                loadMore = paginationViewData.loadMore.copy(state = state)
            )
        }
    )
}
