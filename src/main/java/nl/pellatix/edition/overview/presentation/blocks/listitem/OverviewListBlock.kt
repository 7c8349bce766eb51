/*
 * Adds an overview list group to a lazy list. A group with no entries gets one placeholder item;
 * otherwise overviewListContent adds a row per entry. A load-more button item follows when
 * pagination is present.
 */
package nl.pellatix.edition.overview.presentation.blocks.listitem

import nl.pellatix.edition.overview.presentation.blocks.elements.EmptyItem
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import nl.pellatix.edition.overview.presentation.model.OverviewListItemViewData
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import nl.pellatix.edition.overview.presentation.screen.getOrDefaultTheme
import nl.pellatix.edition.overview.presentation.screen.LocalGroupThemeMap
import nl.pellatix.edition.ui.components.load.LoadMoreButton
import nl.pellatix.edition.ui.components.system.colors.invoke

internal fun LazyListScope.overviewListBlock(
    viewData: OverviewListItemViewData,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // An empty group still shows a load-more button below the placeholder if pagination exists.
    if (viewData.items.isEmpty()) {
        item {
            EmptyItem()
        }
    } else {
        overviewListContent(
            items = viewData.items,
            groupId = viewData.groupId,
            onInteraction = onInteraction,
        )
    }
    viewData.pagination?.let { pagination ->
        item {
            // The button background uses the same group theme as the rows, so it blends with the
            // list.
            val theme = LocalGroupThemeMap.current.getOrDefaultTheme(viewData.groupId)
            // Remembering the click lambda per onInteraction keeps its identity stable across
            // recompositions instead of handing the button a new callback each time.
            LoadMoreButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = theme.background()),
                viewData = pagination.loadMore,
                onClick = remember(onInteraction) {
                    {
                        onInteraction(
                            OverviewPageInteraction.LoadMore,
                        )
                    }
                },
            )
        }
    }
}
