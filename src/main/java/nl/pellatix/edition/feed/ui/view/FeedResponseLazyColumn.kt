/*
 * Draws a feed response as a section or list lazy column and can scroll it back to the top. Either
 * column gets the same LazyListState, so the scroll effect below can drive whichever one is shown.
 */
package nl.pellatix.edition.feed.ui.view

import android.view.View
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import java.util.UUID
import nl.pellatix.edition.feed.domain.model.FeedListResponse
import nl.pellatix.edition.feed.domain.model.FeedResponse
import nl.pellatix.edition.feed.domain.model.FeedSectionResponse
import nl.pellatix.edition.feed.ui.FeedCallbacks
import nl.pellatix.edition.feed.ui.FeedMoreButtonState

@Composable
fun FeedResponseLazyColumn(
    result: FeedResponse,
    title: String?,
    cacheAds: Map<String, View?>,
    feedCallbacks: FeedCallbacks,
    shouldScrollToTheTop: Boolean,
    moreButtonState: FeedMoreButtonState
) {
    // This state is remembered, so the scroll position persists when result changes.
    val listState = rememberLazyListState()

    // Only section columns get the ad cache, with null views dropped: {a: view, b: null} becomes
    // {a: view}.
    when (result) {
        is FeedSectionResponse -> FeedResponseSectionLazyColumn(
            result,
            cacheAds.mapNotNull { (key, view) -> view?.let { key to it } }.toMap(),
            feedCallbacks,
            listState,
            moreButtonState
        )
        is FeedListResponse -> FeedResponseListLazyColumn(
            result,
            feedCallbacks,
            listState,
            moreButtonState,
            title
        )
    }

    // A fresh key on every composition restarts the effect each time.
    val key = UUID.randomUUID()
    LaunchedEffect(key) {
        if (shouldScrollToTheTop) {
            val hasItems = when (result) {
                is FeedSectionResponse -> result.sections.isNotEmpty()
                is FeedListResponse -> result.listTeasers.isNotEmpty()
            }
            // An empty response is not scrolled, since it has no item 0.
            if (hasItems) listState.animateScrollToItem(0)
        }
    }
}
