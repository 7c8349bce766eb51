/*
 * Chooses how a home feed result is drawn and can scroll it back to the first item. One lazy list
 * state is remembered here and passed to whichever column is drawn, so the scroll effect at the
 * end moves that same list. Section feeds go to the section column. List feeds go to the list
 * column, or to the caller's empty content when the list is empty and such content is given.
 */
package nl.pellatix.edition.feed.ui.view

import nl.pellatix.edition.feature.component.TeaserInteraction
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import java.util.UUID
import nl.pellatix.edition.feed.models.HomeFeedViewData
import nl.pellatix.edition.feed.models.HomeListFeedViewData
import nl.pellatix.edition.feed.models.HomeSectionFeedViewData
import nl.pellatix.edition.feed.ui.FeedMoreButtonState
import nl.pellatix.edition.teasers.domain.model.sections.SectionType

@Composable
fun FeedModelLazyColumn(
    result: HomeFeedViewData,
    title: String?,
    advertisementConfig: Map<String, String>,
    onInteraction: (TeaserInteraction) -> Unit,
    shouldScrollToTheTop: Boolean,
    moreButtonState: FeedMoreButtonState,
    forceHideHeaders: Boolean,
    emptyContent: (@Composable () -> Unit)? = null,
    onOpenNotificationSettingsClick: () -> Unit,
) {
    // Kept across recompositions so the scroll position survives, and shared with the scroll
    // effect below.
    val listState = rememberLazyListState()

    when (result) {
        is HomeSectionFeedViewData -> {
            FeedModelSectionLazyColumn(
                feedSection = result,
                advertisementConfig = advertisementConfig,
                listState = listState,
                moreButtonState = moreButtonState,
                forceHideHeaders = forceHideHeaders,
                onInteraction = onInteraction,
                onOpenNotificationSettingsClick = onOpenNotificationSettingsClick,
            )
        }
        is HomeListFeedViewData -> {
            // An empty list with no emptyContent still falls through to the list column.
            if (result.isEmpty && emptyContent != null) {
                emptyContent()
            } else {
                // The list path always uses SectionType.DEFAULT and does not pass on
                // advertisementConfig, forceHideHeaders or the notification settings callback.
                FeedResponseListLazyColumn(
                    result = result,
                    listState = listState,
                    moreButtonState = moreButtonState,
                    title = title,
                    onInteraction = onInteraction,
                    sectionType = SectionType.DEFAULT
                )
            }
        }
    }

    // A fresh key restarts the effect on every recomposition
    LaunchedEffect(UUID.randomUUID()) {
        if (shouldScrollToTheTop) {
            when (result) {
                is HomeSectionFeedViewData -> {
                    // An empty feed has no item to scroll to, so the effect stops early.
                    if (result.sections.isEmpty()) return@LaunchedEffect
                }
                is HomeListFeedViewData -> {
                    if (result.isEmpty) return@LaunchedEffect
                }
            }

            // Reached only when shouldScrollToTheTop is true and the feed has content, animating
            // to index 0.
            listState.animateScrollToItem(0)
        }
    }
}
