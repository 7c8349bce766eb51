/*
 * Adds a horizontally scrolling row of compact content slider cards to a lazy list as a single
 * list item. The extension function only wraps the composable in that one item. The composable
 * picks a theme by the data's group id, builds one remembered MinimumHeightState into the modifier
 * every card receives, and lays out the cards with horizontal padding spacers around them.
 */
package nl.pellatix.edition.overview.presentation.blocks.contentslider.compact

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlin.Unit
import nl.pellatix.edition.overview.presentation.model.OverviewCompactContentSliderViewData
import nl.pellatix.edition.overview.presentation.screen.LocalGroupThemeMap
import nl.pellatix.edition.overview.presentation.screen.getOrDefaultTheme
import nl.pellatix.edition.ui.components.modifier.MinimumHeightState
import nl.pellatix.edition.ui.components.modifier.minimumHeightModifier
import nl.pellatix.edition.ui.components.screensize.horizontalPadding
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction

fun LazyListScope.overviewCompactContentSliderBlock(
    viewData: OverviewCompactContentSliderViewData,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // The whole slider is one item of the outer list, so the outer list scrolls vertically while
    // the LazyRow inside scrolls horizontally.
    item {
        CompactContentSliderLazyRow(data = viewData, onInteraction = onInteraction)
    }
}

@Composable
fun CompactContentSliderLazyRow(
    data: OverviewCompactContentSliderViewData,
    onInteraction: (OverviewPageInteraction) -> Unit
) {
    // remember keeps the same state across recompositions, and every card's modifier is built from
    // this one instance, so all cards in the row share it.
    val minimumHeightState = remember { MinimumHeightState() }
    val itemSize = Modifier.minimumHeightModifier(minimumHeightState, LocalDensity.current)
    // The theme from the composition local, looked up by group id, colours both the row background
    // and each card.
    val groupTheme = LocalGroupThemeMap.current.getOrDefaultTheme(data.groupId)
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .background(groupTheme.background())
            .padding(bottom = Spacing.x200)
    ) {
        // Items are keyed by uuid so each item keeps its state when the list changes; LazyRow
        // requires keys to be unique, so a duplicate uuid fails at runtime.
        items(
            count = data.items.size,
            key = { index -> data.items[index].identifiers.uuid }
        ) { index: Int ->
            val item = data.items[index]
            Box(modifier = Modifier.height(IntrinsicSize.Min), contentAlignment = Alignment.TopStart) {
                Row(
                    verticalAlignment = Alignment.Top,
                ) {
                    // Leading padding only before the first item
                    if (index == 0) {
                        // With the trailing spacer below, three items lay out as padding, item,
                        // padding, item, padding, item, padding.
                        Spacer(Modifier.width(AppTheme.size.horizontalPadding()))
                    }
                    // Each card is 150.dp wide on top of the shared minimum height modifier.
                    OverviewCompactContentSliderItem(
                        modifier = itemSize
                            .width(150.dp),
                        viewData = item,
                        theme = groupTheme,
                        onInteraction = onInteraction
                    )
                    // This spacer after every item is both the gap between cards and the end
                    // padding after the last one.
                    Spacer(Modifier.width(AppTheme.size.horizontalPadding()))
                }
            }
        }
    }
}
