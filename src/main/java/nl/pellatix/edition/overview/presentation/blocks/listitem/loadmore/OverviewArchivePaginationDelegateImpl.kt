/*
 * Loads the next archive page for the first paginated list item in a successful overview state and
 * reports progress as a flow. It emits Loading, calls the archive use case for the following page,
 * and appends the mapped items while advancing or clearing the pagination. It then emits Success
 * with the replacement list item or Error.
 */
package nl.pellatix.edition.overview.presentation.blocks.listitem.loadmore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.map
import nl.pellatix.edition.feature.overview.R
import nl.pellatix.edition.overview.domain.model.OverviewPageBlock
import nl.pellatix.edition.overview.domain.usecase.GetOverviewPaginatedArchiveItemsUseCase
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewDataMapper
import nl.pellatix.edition.overview.presentation.model.OverviewListItemViewData
import nl.pellatix.edition.overview.presentation.model.OverviewPageComponentViewData
import nl.pellatix.edition.overview.presentation.screen.OverviewViewState
import nl.pellatix.edition.ui.components.load.LoadMoreState
import nl.pellatix.edition.ui.components.load.LoadMoreViewDataMapper
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.ui.utils.toViewData
import javax.inject.Inject

class OverviewArchivePaginationDelegateImpl @Inject constructor(
    private val loadMoreOverviewArchiveItemsUseCase: GetOverviewPaginatedArchiveItemsUseCase,
    private val contentItemViewDataMapper: OverviewContentItemViewDataMapper,
    private val loadMoreViewDataMapper: LoadMoreViewDataMapper,
) : OverviewArchivePaginationDelegate {

    override suspend fun loadMore(viewState: OverviewViewState.Success): Flow<OverviewLoadMoreState> = flow {
        // Only the first list item inside a group that still has pagination is used; if there is
        // none, the flow ends without emitting anything.
        val pageComponent = viewState.viewData.pageComponents
            .filterIsInstance<OverviewPageComponentViewData.Group>()
            .flatMap { it.blocks }
            .filterIsInstance<OverviewListItemViewData>()
            .firstOrNull { it.pagination != null } ?: return@flow

        val currentPagination = pageComponent.pagination ?: return@flow

        emit(OverviewLoadMoreState.Loading)

        // The requested page is the current one plus one, so page 2 requests page 3.
        val result = loadMoreOverviewArchiveItemsUseCase(
            id = viewState.viewData.id,
            page = currentPagination.page + 1,
        ).map { paginatedItems ->
            val items = paginatedItems.contentItems.mapNotNull {
                // Content items the mapper returns null for are dropped, and the rest are appended
                // after the items already shown.
                contentItemViewDataMapper.map(it, OverviewPageBlock.ContentList::class.java)
            }

            pageComponent.copy(
                items = pageComponent.items + items,
                pagination = if (paginatedItems.hasNextPage) {
                    // While more pages remain, pagination moves to the fetched page and the
                    // load-more button returns to idle.
                    currentPagination.copy(
                        page = currentPagination.page + 1,
                        loadMore = loadMoreViewDataMapper(
                            state = LoadMoreState.Idle,
                            buttonLabel = ResourceString(R.string.TileList_loadMoreButtonWithoutSectionTitle),
                        ),
                    )
                } else {
                    // Without a next page, pagination is cleared, so the search above skips this
                    // item on later calls.
                    null
                },
            )
        }

        when (result) {
            is ResultOf.Success -> {
                emit(OverviewLoadMoreState.Success(result.value))
            }

            is ResultOf.Error -> {
                emit(OverviewLoadMoreState.Error(result.error.toViewData()))
            }
        }
    }
}
