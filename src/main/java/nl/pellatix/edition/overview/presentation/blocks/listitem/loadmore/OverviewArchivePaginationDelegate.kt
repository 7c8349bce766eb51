/*
 * Contract for fetching the next archive page of an overview screen as a stream of load-more
 * states.
 */
package nl.pellatix.edition.overview.presentation.blocks.listitem.loadmore

import kotlinx.coroutines.flow.Flow
import nl.pellatix.edition.overview.presentation.screen.OverviewViewState

interface OverviewArchivePaginationDelegate {
    suspend fun loadMore(viewState: OverviewViewState.Success): Flow<OverviewLoadMoreState>
}
