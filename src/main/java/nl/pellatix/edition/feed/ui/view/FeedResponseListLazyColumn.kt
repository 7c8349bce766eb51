/*
 * Shows a feed list response as a scrolling, padded column of list teasers, with the scroll
 * position held by the caller's LazyListState. Each teaser click is sent through FeedCallbacks
 * together with its position for tracking. When the response reports more teasers, a load-more
 * button after the last teaser asks the callbacks for the next batch, starting from
 * lastTeaserNumber.
 */
package nl.pellatix.edition.feed.ui.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.feed.domain.model.FeedListResponse
import nl.pellatix.edition.feed.domain.model.teaser.extra.ListTeaserItem
import nl.pellatix.edition.feed.domain.model.tracking.FeedTrackingData
import nl.pellatix.edition.feed.ui.FeedCallbacks
import nl.pellatix.edition.feed.ui.FeedMoreButtonState
import nl.pellatix.edition.feed.ui.view.teasers.listteaser.ListTeaserItemView
import nl.pellatix.edition.feed.utils.teaserClicked

@Composable
fun FeedResponseListLazyColumn(
    result: FeedListResponse,
    feedCallbacks: FeedCallbacks,
    listState: LazyListState,
    moreButtonState: FeedMoreButtonState,
    title: String?
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        state = listState,
        contentPadding = PaddingValues(bottom = 32.dp),
    ) {
        // Rows are tracked by position only. On an empty list no index equals size - 1 (that is
        // -1), so no load-more button appears even if hasMoreTeasers is true.
        itemsIndexed(result.listTeasers) { index, item ->
            ListTeaserItemView(
                teaser = item,
                index = index,
                onPlayVideoClicked = remember(index, title, item, feedCallbacks) {
                    { it: ListTeaserItem ->
                        val trackingData = FeedTrackingData(index + 1, 1, title)
                        // The tracking position is 1-based: index 2 gives position 3. The remember
                        // keys rebuild this lambda whenever the index, title, item or callbacks
                        // change.
                        item.teaserClicked(feedCallbacks, trackingData, it.title)
                    }
                }
            )
            // The last item of a list that has more teasers gets a "load more" button
            if (index == result.listTeasers.size - 1 && result.hasMoreTeasers) {
                // The button shares the last item's slot, so it scrolls with that item. A null
                // title becomes the string "null" in the list name and the text.
                BrandedFeedMoreButton(
                    state = moreButtonState,
                    title = title,
                    onClick = {
                        val extraData = mutableMapOf<String, String>()
                        extraData["type"] = "button"
                        extraData["list_name"] = title.toString()
                        extraData["text"] = "meer $title"
                        feedCallbacks.onLoadMoreList(
                            title.toString(),
                            result.lastTeaserNumber,
                            extraData
                        )
                    }
                )
            }
        }
    }
}
