/*
 * Renders a loaded article as one scrolling column and can scroll it once to a live-blog position.
 * Header, body and footer each add their items to the same LazyColumn. The LazyListState that
 * drives the column is also handed to the last-visible-element listener, so the listener and the
 * scroll target both use indices into that one combined list. Interactions from the header and
 * body go out through onInteraction.
 */
package nl.pellatix.edition.article.presentation.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import nl.pellatix.edition.article.mappers.firstLiveBlogIndex
import nl.pellatix.edition.article.model.ArticleScrollBehavior
import nl.pellatix.edition.article.model.ArticleViewData
import nl.pellatix.edition.article.presentation.ui.analytics.ArticleLastVisibleElementListener
import nl.pellatix.edition.article.presentation.ui.analytics.ArticleLastVisibleElement
import nl.pellatix.edition.article.presentation.interaction.ArticleInteraction
import nl.pellatix.edition.article.presentation.ui.body.articleElementContent
import nl.pellatix.edition.article.presentation.ui.footer.articleFooterContent
import nl.pellatix.edition.article.presentation.ui.header.articleHeaderContent
import nl.pellatix.edition.ui.components.compose.isPreview

@Composable
internal fun ArticleDataContent(
    viewData: ArticleViewData,
    position: Int,
    lazyListState: LazyListState = rememberLazyListState(),
    loadMoreScrollBehavior: ArticleScrollBehavior = ArticleScrollBehavior.None,
    onInteraction: (ArticleInteraction) -> Unit,
    onLastVisibleElement: (ArticleLastVisibleElement) -> Unit,
) {

    // The listener is skipped when isPreview() is true, and position is passed to it as
    // lastVisibleIndex.
    if (!isPreview()) {
        ArticleLastVisibleElementListener(
            viewData = viewData,
            lazyListState = lazyListState,
            lastVisibleIndex = position,
            onLastVisibleElement = onLastVisibleElement,
        )
    }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = lazyListState,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        articleHeaderContent(
            header = viewData.header,
            onInteraction = onInteraction,
        )

        articleElementContent(
            body = viewData.body,
            adProperties = viewData.adProperties,
            onInteraction = onInteraction,
        )

        articleFooterContent(
            footer = viewData.footer
        )
    }

    // The lambda is remembered per viewData, list state and behavior, so it is rebuilt only when
    // one of those changes.
    val loadMoreEffect: suspend CoroutineScope.() -> Unit = remember(viewData, lazyListState, loadMoreScrollBehavior) {
        {
            when (loadMoreScrollBehavior) {
                ArticleScrollBehavior.None -> Unit
                ArticleScrollBehavior.ScrollToFirstLiveBlogMoment -> {
                    // scrollToItem jumps without animation to the index returned by
                    // firstLiveBlogIndex() within the combined header, body and footer list.
                    lazyListState.scrollToItem(viewData.firstLiveBlogIndex())
                }
            }
        }
    }

    // The lambda is the effect's block, not a key, so the effect restarts only when
    // loadMoreScrollBehavior changes. A later viewData with the same behavior does not scroll
    // again.
    LaunchedEffect(loadMoreScrollBehavior, loadMoreEffect)
}
