/*
 * Emits one lazy-list row per content item of a group. Each row is a full-width themed Column that
 * centres the item content, capped at maxListBlockWidth, and draws a divider under every row but
 * the last. Row themes come from the group theme map through the group id, and interactions are
 * passed straight to OverviewListItemContent.
 */
package nl.pellatix.edition.overview.presentation.blocks.listitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.pellatix.edition.overview.presentation.blocks.elements.maxListBlockWidth
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewData
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import nl.pellatix.edition.overview.presentation.screen.getOrDefaultTheme
import nl.pellatix.edition.overview.presentation.screen.LocalGroupThemeMap
import nl.pellatix.edition.ui.components.screensize.horizontalPadding
import nl.pellatix.edition.ui.components.screensize.verticalPadding
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size

internal fun LazyListScope.overviewListContent(
    items: List<OverviewContentItemViewData>,
    groupId: String,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // Keys use each item's uuid, which lets animateItem track moves; uuids must be unique in the
    // list, as Compose rejects duplicate keys.
    items(
        count = items.size,
        key = { index -> items[index].identifiers.uuid },
    ) { index ->
        val item = items[index]
        // Read inside each row because composition locals are only available in composable
        // content.
        val theme = LocalGroupThemeMap.current.getOrDefaultTheme(groupId)
        Column(
            modifier = Modifier
                .animateItem()
                .background(theme.background())
                .fillMaxWidth()
                .padding(
                    horizontal = AppTheme.size.horizontalPadding(),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The width cap keeps rows readable on wide screens while the themed background still
            // spans the full width.
            OverviewListItemContent(
                viewData = item,
                theme = theme,
                modifier = Modifier
                    .widthIn(max = maxListBlockWidth),
                onInteraction = onInteraction,
            )

            // With three items, dividers follow indices 0 and 1 only, so the last row has no
            // trailing line.
            if (index < items.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier
                        .widthIn(max = maxListBlockWidth)
                        .padding(vertical = AppTheme.size.verticalPadding()),
                    thickness = Size.x0125,
                    color = theme.divider(),
                )
            }
        }
    }
}
