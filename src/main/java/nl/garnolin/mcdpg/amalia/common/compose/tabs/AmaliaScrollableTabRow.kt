package nl.garnolin.mcdpg.amalia.common.compose.tabs

import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional

/**
 * Global Horizontal padding used for ScrollableTabRow's edgePadding
 */
val ScrollableTabRowPadding = 52.dp

/**
 * [ScrollableTabRow] that gives every tab an equal share of the row's width
 * while the measured tab widths together don't fill the row.
 *
 * @param items the items to be rendered in the tab row.
 * @param selectedTabIndex the index of the currently selected tab.
 * @param modifier the [Modifier] to be applied to this layout node.
 * @param containerColor container color
 * @param contentColor content color
 * @param edgePadding padding at the start and end of the TabRow
 * @param indicator the indicator that represents which tab is currently selected. By default this will be
 * a [SecondaryIndicator], using [TabPosition] details to animate the width and offset of this indicator.
 * @param divider the divider displayed at the bottom of the tab row.
 * @param tab the tab to be rendered at the given index.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
fun <T> AmaliaScrollableTabRow(
    items: List<T>,
    selectedTabIndex: Int,
    modifier: Modifier = Modifier,
    containerColor: Color = TabRowDefaults.primaryContainerColor,
    contentColor: Color = TabRowDefaults.primaryContentColor,
    edgePadding: Dp = ScrollableTabRowPadding,
    indicator: @Composable (tabPositions: List<TabPosition>) -> Unit = @Composable { tabPositions ->
        TabRowDefaults.SecondaryIndicator(
            Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex]),
        )
    },
    divider: @Composable () -> Unit = @Composable {
        HorizontalDivider()
    },
    tab: @Composable (index: Int, item: T, selected: Boolean, modifier: Modifier) -> Unit,
) {
    // Width of the whole row in pixels, not of one tab; it stays 0 until the row is first
    // positioned, so the first composition forces no tab width.
    val tabWidth = remember { mutableFloatStateOf(0f) }
    // Measured width of each tab, keyed by index
    var tabSizes by remember { mutableStateOf(emptyMap<Int, Float>()) }

    // The default indicator reads tabPositions[selectedTabIndex], so selectedTabIndex must be a
    // valid index into items.
    ScrollableTabRow(
        modifier = modifier.onGloballyPositioned { coordinates ->
            tabWidth.floatValue = coordinates.size.toSize().width
        },
        selectedTabIndex = selectedTabIndex,
        containerColor = containerColor,
        contentColor = contentColor,
        edgePadding = edgePadding,
        indicator = indicator,
        divider = divider,
    ) {
        // With no items this loop never runs, so the division by items.size below is never
        // reached.
        items.forEachIndexed { index, item ->
            val density = LocalDensity.current
            val selected = selectedTabIndex == index

            // Space left for the tabs once the edge padding on both sides is taken off the row.
            val availableWidth = (tabWidth.floatValue - with(density) { edgePadding.toPx() } * 2)
                .coerceAtLeast(0f)

            // Equal widths apply while the recorded tab widths sum to less than the row width
            // without its edge padding; each write to tabSizes recomposes and re-checks this.
            val widthModifier = Modifier.conditional(
                tabSizes.values.sum() < availableWidth,
            ) {
                // The space left after the edge padding is shared equally between the items.
                width(with(density) { (availableWidth / items.size).toDp() })
            }

            // Only the first width measured for each index is kept; later size changes of that tab
            // are not recorded.
            val itemModifier = widthModifier.onGloballyPositioned { coordinates ->
                if (!tabSizes.containsKey(index)) {
                    // Assigning a new map, rather than changing the old one, is what marks the
                    // state as changed.
                    tabSizes = tabSizes + (index to coordinates.size.toSize().width)
                }
            }

            tab(
                index,
                item,
                selected,
                itemModifier,
            )
        }
    }
}
