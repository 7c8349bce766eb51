/*
 * Renders a content slider block as one entry of a lazy list, holding a horizontally scrolling row
 * of 280 dp cards. The extension adds a single item that calls the row composable. The row reads
 * its group's theme from a composition local and passes one remembered MinimumHeightState to every
 * card's modifier. Cards are separated by themed vertical dividers, with horizontal padding
 * spacers before the first card and after the last.
 */
package nl.pellatix.edition.overview.presentation.blocks.contentslider.regular

import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.overview.presentation.model.OverviewContentSliderViewData
import nl.pellatix.edition.overview.presentation.screen.LocalGroupThemeMap
import nl.pellatix.edition.overview.presentation.screen.getOrDefaultTheme
import nl.pellatix.edition.ui.components.modifier.MinimumHeightState
import nl.pellatix.edition.ui.components.modifier.minimumHeightModifier
import nl.pellatix.edition.ui.components.screensize.horizontalPadding
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

fun LazyListScope.overviewContentSliderBlock(
    viewData: OverviewContentSliderViewData,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // The whole slider is one item of the outer list with no key, so it scrolls vertically as a
    // single unit.
    item {
        ContentSliderLazyRow(viewData, onInteraction)
    }
}

@Composable
fun ContentSliderLazyRow(
    data: OverviewContentSliderViewData,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // remember keeps this one instance across recompositions, and every card in the row receives
    // it through the shared modifier.
    val state = remember { MinimumHeightState() }
    val modifier = Modifier.minimumHeightModifier(state, LocalDensity.current)
    // The theme is looked up by this block's groupId in the map provided through
    // LocalGroupThemeMap.
    val theme = LocalGroupThemeMap.current.getOrDefaultTheme(data.groupId)
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .background(theme.background())
            .padding(bottom = Spacing.x200),
    ) {
        // Keys by uuid so the row keeps each card's state and position when items change; LazyRow
        // throws if two items share a uuid.
        itemsIndexed(data.items, key = { _, item -> item.identifiers.uuid }) { index, item ->
            Box(modifier = Modifier.height(IntrinsicSize.Min), contentAlignment = Alignment.TopStart) {
                // The enclosing Box takes its minimum intrinsic height, which gives the divider's
                // fillMaxHeight a bound equal to the card's height.
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // The leading padding applies only before the first card, so it scrolls away
                    // with the content.
                    if (index == 0) Spacer(Modifier.width(AppTheme.size.horizontalPadding()))
                    OverviewContentSliderItem(
                        modifier = modifier.width(280.dp),
                        viewData = item,
                        theme = theme,
                        onInteraction = onInteraction,
                    )
                    // The last card gets a trailing spacer instead of a divider; a one-item list
                    // gets both spacers and no divider.
                    if (index == data.items.lastIndex) Spacer(Modifier.width(AppTheme.size.horizontalPadding()))
                    else VerticalDivider(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(horizontal = Size.x200),
                        thickness = 1.dp,
                        color = theme.divider(),
                    )
                }
            }
        }
    }
}
