/*
 * Renders a teaser list in one of two layouts, chosen by the view data's style. Timeline style
 * goes to TimelinesTeaserList, while numbered and thumbnail styles share the lazy column built
 * here. Item clicks and load-more clicks become ListInteraction values passed up through the
 * single onInteraction callback, so the caller handles all of them.
 */
package nl.pellatix.edition.list.teaser.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.list.teaser.ui.content.ListTeaserItemView
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserViewData
import nl.pellatix.edition.list.teaser.ui.timeline.TimelinesTeaserList
import nl.pellatix.edition.teasers.domain.model.sections.SectionType
import nl.pellatix.edition.ui.components.load.LoadMoreButton
import nl.pellatix.edition.ui.components.load.LoadMoreButtonViewData
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.viewdata.resources
import nl.pellatix.ui.compose.LegacyAppTheme

@Composable
fun ListTeaserList(
    listState: LazyListState,
    viewData: ListTeaserViewData,
    sectionType: SectionType,
    loadMoreButtonViewData: LoadMoreButtonViewData,
    onInteraction: (ListInteraction) -> Unit,
) {
    // Only the numbered and thumbnail branch receives listState, so the timeline layout does not
    // use the caller's scroll state.
    when (viewData.style) {
        ListTeaserViewData.Style.Timeline -> TimelinesTeaserList(
            viewData,
            sectionType,
            loadMoreButtonViewData,
            onInteraction
        )

        ListTeaserViewData.Style.Numbered,
        ListTeaserViewData.Style.Thumbnail -> ListTeaserThumbnailList(
            viewData,
            onInteraction,
            listState,
            loadMoreButtonViewData
        )
    }
}

@Composable
fun ListTeaserThumbnailList(
    viewData: ListTeaserViewData,
    onInteraction: (ListInteraction) -> Unit,
    listState: LazyListState,
    loadMoreButtonViewData: LoadMoreButtonViewData,
) {
    // A missing title becomes an empty string, so every interaction carries a non-null title.
    val listTitle = viewData.title?.invoke(resources()).orEmpty()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(bottom = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Items get a 0-based index that is shifted when reported, e.g. the third item has index 2
        // and is sent as position 3. Its click lambda is remembered on its inputs, so it is
        // rebuilt only when one of them changes.
        itemsIndexed(viewData.items) { index, item ->
            ListTeaserItemView(
                modifier = Modifier.restrictedContentWidth(),
                viewData = item,
                index = index,
                isImageRightAligned = LegacyAppTheme.decorations.isImageRightAligned,
                onItemClickListener = remember(onInteraction, listTitle, item, index) {
                    {
                        // Reported positions are 1-based
                        onInteraction(ListInteraction.ItemClick(listTitle, item, index + 1, 1))
                    }
                }
            )
            // The load-more button follows the last item when more teasers are available
            if (index == viewData.items.size - 1 && viewData.hasMoreTeasers) {
                // Remembered on callback, title and view data for the same reason as the item
                // click.
                val onLoadMoreCallback = remember(onInteraction, listTitle, viewData) {
                    { onInteraction(ListInteraction.LoadMoreList(listTitle, viewData)) }
                }
                // The button lives inside the last item's slot and scrolls with it; with an empty
                // item list there is no slot, so no button appears even when hasMoreTeasers is
                // true.
                LoadMoreButton(
                    viewData = loadMoreButtonViewData,
                    onClick = onLoadMoreCallback
                )
            }
        }
    }
}
