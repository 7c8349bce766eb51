/*
 * Adds a horizontally scrolling card slider to a lazy list, built from card-slider view data. The
 * extension always emits exactly one list item, and when the block has cards that item hosts a
 * LazyRow. Every card in the row gets the same minimum-height modifier, backed by one remembered
 * state, and the colours come from the theme of the block's group.
 */
package nl.pellatix.edition.overview.presentation.blocks.cardslider

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import nl.pellatix.edition.overview.presentation.model.OverviewCardSliderViewData
import nl.pellatix.edition.overview.presentation.screen.LocalGroupThemeMap
import nl.pellatix.edition.overview.presentation.screen.getOrDefaultTheme
import nl.pellatix.edition.ui.components.modifier.MinimumHeightState
import nl.pellatix.edition.ui.components.modifier.minimumHeightModifier
import nl.pellatix.edition.ui.components.screensize.horizontalPadding
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction

internal fun LazyListScope.overviewCardSliderBlock(
    viewData: OverviewCardSliderViewData,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // An empty slider still emits an empty item, so the block takes one list slot whether or not
    // it has cards.
    if (viewData.items.isEmpty()) {
        item {}
    } else {
        item {
            LazyCardSliderBlock(data = viewData, onInteraction = onInteraction)
        }
    }
}

@Composable
private fun LazyCardSliderBlock(
    data: OverviewCardSliderViewData,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // One MinimumHeightState is remembered per slider, and the modifier built from it is handed to
    // every card, so all cards in the row work against the same height state.
    val minimumHeightState = remember { MinimumHeightState() }
    val minimumHeightModifier = Modifier.minimumHeightModifier(minimumHeightState, LocalDensity.current)
    // The theme is looked up by the block's groupId, and getOrDefaultTheme supplies a fallback
    // when the group has no entry.
    val theme = LocalGroupThemeMap.current.getOrDefaultTheme(data.groupId)

    // The row content lambda is remembered against data, the modifier, the theme and the callback,
    // so it is rebuilt only when one of these changes.
    return LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .animateContentSize()
            .background(theme.background()),
        contentPadding = PaddingValues(horizontal = AppTheme.size.horizontalPadding()),
        horizontalArrangement = Arrangement.spacedBy(Spacing.x200),
        content = remember(data, minimumHeightModifier, theme, onInteraction) {
            {
                // Cards are keyed by their uuid, so card state follows the card when items move;
                // keys must be unique within the row.
                items(
                    items = data.items,
                    key = { it.identifiers.uuid },
                    itemContent = {
                        OverviewCardSliderItem(
                            modifier = minimumHeightModifier,
                            viewData = it,
                            theme = theme,
                            onInteraction = onInteraction,
                        )
                    },
                )
            }
        },
    )
}
