/*
 * Adds the featured-content block to a lazy list as one item that draws OverviewFeaturedContent
 * with the given view data and interaction callback.
 */
package nl.pellatix.edition.overview.presentation.blocks.featured

import androidx.compose.foundation.lazy.LazyListScope
import nl.pellatix.edition.overview.presentation.model.OverviewFeaturedContentViewData
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction

fun LazyListScope.overviewFeaturedContentBlock(
    viewData: OverviewFeaturedContentViewData,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // Using a single item means the featured content and its related items are laid out as one
    // list entry.
    item {
        OverviewFeaturedContent(
            viewData = viewData,
            onInteraction = onInteraction,
        )
    }
}
