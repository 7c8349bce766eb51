/*
 * Renders a home-feed list section as a vertically scrolling column, choosing the layout from the
 * list's teaser style. Timeline lists go to a separate timeline composable. Numbered and thumbnail
 * lists share one LazyColumn that draws each teaser and, after the final one, a load-more button.
 * User actions leave through the single onInteraction callback as TeaserInteraction values, so the
 * caller decides what a click or a load-more request does.
 */
package nl.pellatix.edition.feed.ui.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.feed.models.HomeListFeedViewData
import nl.pellatix.edition.feed.ui.FeedMoreButtonState
import nl.pellatix.edition.feed.ui.view.teasers.listteaser.ListTeaserItemView
import nl.pellatix.edition.feed.ui.view.teasers.timelines.TimelinesTeaserLazyContent
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserViewData
import nl.pellatix.edition.list.teaser.ui.teaserClicked
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.compose.LegacyAppTheme

/**
 * The when covers each listed style value. listState is passed only to the numbered and thumbnail
 * branch, so the caller's scroll state has no effect on the timeline layout.
 */
@Composable
fun FeedResponseListLazyColumn(
    result: HomeListFeedViewData,
    sectionType: SectionType,
    onInteraction: (TeaserInteraction) -> Unit,
    listState: LazyListState,
    moreButtonState: FeedMoreButtonState,
    title: String?,
) {
    when (result.listTeaserStyle) {
        ListTeaserViewData.Style.Timeline -> {
            TimelinesTeaserLazyContent(
                modifier = Modifier.fillMaxSize(),
                result = result,
                sectionType = sectionType,
                onInteraction = onInteraction,
                moreButtonState = moreButtonState,
                title = title,
            )
        }

        // Both styles use the same column; the numbered look is switched on per item by comparing
        // the style with Numbered.
        ListTeaserViewData.Style.Numbered,
        ListTeaserViewData.Style.Thumbnail,
        -> {
            FeedResponseListLazyColumnThumbnail(
                result = result,
                onInteraction = onInteraction,
                listState = listState,
                moreButtonState = moreButtonState,
                title = title,
            )
        }
    }
}

@Composable
fun FeedResponseListLazyColumnThumbnail(
    result: HomeListFeedViewData,
    onInteraction: (TeaserInteraction) -> Unit,
    listState: LazyListState,
    moreButtonState: FeedMoreButtonState,
    title: String?,
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Spacing.X200),
        state = listState,
        contentPadding = PaddingValues(bottom = Spacing.X400),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // itemsIndexed supplies the zero-based position used both for numbering and to find the
        // last item. For example, with 10 teasers only index 9 can show the button, and an empty
        // list shows no button even when more teasers are available.
        itemsIndexed(result.listTeaser.items) { index, item ->
            val isImageRightAligned = LegacyAppTheme.decorations.isImageRightAligned
            // A click calls teaserClicked on this item, taking the list title from the value the
            // click listener receives, not from this composable's title parameter.
            ListTeaserItemView(
                item = item,
                isNumbered = result.listTeaserStyle == ListTeaserViewData.Style.Numbered,
                index = index,
                onItemClickListener = {
                    item.teaserClicked(
                        onInteraction = onInteraction,
                        listTitle = it.title,
                    )
                },
                isImageRightAligned = isImageRightAligned,
            )
            // The load-more button follows the last item when more teasers are available
            if (index == result.listTeaser.items.size - 1 && result.listTeaser.hasMoreTeasers) {
                // Loading more asks the caller to continue from the list's lastTeaserNumber, keyed
                // by the string form of title, with tracking fields that describe a button press.
                BrandedFeedMoreButton(
                    state = moreButtonState,
                    title = title,
                    onClick = {
                        onInteraction(
                            TeaserInteraction.LoadMoreList(
                                listKey = title.toString(),
                                startPosition = result.listTeaser.lastTeaserNumber,
                                trackingData = mutableMapOf(
                                    "type" to "button",
                                    "list_name" to title.toString(),
                                    "text" to "meer $title",
                                ),
                            ),
                        )
                    },
                )
            }
        }
    }
}
