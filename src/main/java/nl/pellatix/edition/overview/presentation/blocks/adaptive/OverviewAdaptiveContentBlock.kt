/*
 * Adds one adaptive block of overview content items to a lazy list, choosing a single-column list
 * for compact windows and a grid for medium or expanded ones. Both layouts get the same items,
 * groupId and interaction callback. The preview builds sample view data for one brand, takes its
 * first adaptive block and renders it in a themed Surface using the theme's current width class.
 */
package nl.pellatix.edition.overview.presentation.blocks.adaptive

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Surface
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.overview.presentation.blocks.elements.EmptyItem
import nl.pellatix.edition.overview.presentation.blocks.listitem.overviewListContent
import nl.pellatix.edition.overview.presentation.model.OverviewAdaptiveContentViewData
import nl.pellatix.edition.overview.presentation.preview.generateOverviewPreviewViewData
import nl.pellatix.edition.overview.presentation.preview.getFirst
import nl.pellatix.edition.overview.presentation.preview.getFirst
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import nl.pellatix.edition.ui.components.system.AppTheme

internal fun LazyListScope.overviewAdaptiveContentBlock(
    viewData: OverviewAdaptiveContentViewData,
    width: WindowWidthSizeClass,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // An empty block adds exactly one placeholder item instead of nothing.
    if (viewData.items.isEmpty()) {
        item {
            EmptyItem(
                text = "OverviewListBlock is empty",
            )
        }
    } else {
        // Any width class other than Compact, Medium or Expanded matches neither branch and adds
        // no items.
        if (width == WindowWidthSizeClass.Compact) {
            overviewListContent(items = viewData.items, groupId = viewData.groupId, onInteraction = onInteraction)
        } else if (width == WindowWidthSizeClass.Expanded || width == WindowWidthSizeClass.Medium) {
            overviewGridContent(
                size = width,
                groupId = viewData.groupId,
                items = viewData.items,
                onInteraction = onInteraction
            )
        }
    }
}

@Composable
private fun previewContent() {
    AppTheme(brand = DpgBrand.Volkskrant) {
        // The cast narrows getFirst's result; a value of any other type throws here.
        val viewData = generateOverviewPreviewViewData(DpgBrand.Volkskrant).getFirst(
            OverviewAdaptiveContentViewData::class.java
        ) as OverviewAdaptiveContentViewData
        val windowSizeClass = AppTheme.size

        Surface {
            LazyColumn {
                // The trailing lambda is onInteraction, so every interaction in the preview is
                // ignored.
                overviewAdaptiveContentBlock(
                    viewData = viewData,
                    width = windowSizeClass.width,
                ) {
                    // no-op
                }
            }
        }
    }
}
