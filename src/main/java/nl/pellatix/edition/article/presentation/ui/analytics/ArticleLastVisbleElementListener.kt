/*
 * Watches a lazy list's layout and calls back whenever the index of its last visible item changes
 * and exceeds the caller's threshold. The callback gets the list's total item count, that index,
 * and the block id the view data yields for it. Collection runs in an effect tied to the list
 * state.
 */
package nl.pellatix.edition.article.presentation.ui.analytics

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nl.pellatix.edition.article.mappers.getBlockIdAtIndex
import nl.pellatix.edition.article.model.ArticleViewData

@Composable
fun ArticleLastVisibleElementListener(
    viewData: ArticleViewData,
    lazyListState: LazyListState,
    lastVisibleIndex: Int,
    onLastVisibleElement: (value: ArticleLastVisibleElement) -> Unit,
) {
    // Updated state lets the running effect read the latest threshold and view data without
    // restarting collection.
    val currentLastVisibleIndex by rememberUpdatedState(lastVisibleIndex)
    val currentViewData by rememberUpdatedState(viewData)
    LaunchedEffect(lazyListState) {
        // An empty visible list yields 0, and repeated indices are dropped, so 5, 5, 6 emits only
        // 5 and 6.
        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }
            .distinctUntilChanged()
            .onEach { lastVisibleBlockIndex ->
                if (lastVisibleBlockIndex > currentLastVisibleIndex) {
                    onLastVisibleElement(
                        ArticleLastVisibleElement(
                            totalElements = lazyListState.layoutInfo.totalItemsCount,
                            lastVisibleBlockIndex = lastVisibleBlockIndex,
                            lastVisibleBlockId = currentViewData.getBlockIdAtIndex(lastVisibleBlockIndex)
                        )
                    )
                }
            }.launchIn(this)
    }
}
