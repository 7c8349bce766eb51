/*
 * Draws the tab strip above an overview pager, with an underline sized to each tab's text rather
 * than to the whole tab, and centres the tabs when they don't fill the row. OverviewPagerTabRow
 * owns two width lists and the row width; OverviewPageTabs writes into those lists from layout and
 * text-layout callbacks. The row then recomposes with the summed width, to centre the tabs, and
 * with the selected tab's text width, which customTabIndicatorOffset animates into the underline's
 * size and position. Outside previews, a reflective change to the library's minimum tab width is
 * tried first.
 */
package nl.pellatix.edition.overview.presentation.pager

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.edition.ui.components.compose.isPreview
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

// Lowers the minimum tab width of ScrollableTabRow through reflection
fun attemptOverrideScrollableTabRowMinimumTabWidth() {
    // TabRowKt is the JVM class that holds the top-level declarations of the library's TabRow.kt
    // file, so the private constant is reached as a static field of that class.
    try {
        val field = (Class.forName("androidx.compose.material3.TabRowKt").getDeclaredField("ScrollableTabRowMinimumTabWidth")).apply {
            // Needed because the field is private; without it the set call below throws
            // IllegalAccessException.
            isAccessible = true
        }
        // For a static field the receiver argument is ignored, so passing the field itself only
        // fills that parameter; the value written is a Float.
        field.set(field, 70f)
    } catch (e: ReflectiveOperationException) {
        // A missing field, or a final field the runtime refuses to set (the JVM does, unlike ART),
        // is caught and logged as a warning.
        Tolbaaken.log(
            message = "Reflection to change ScrollableTabRowMinimumTabWidth failed ${e.message} ",
            level = TolbaakenLogLevel.Warn,
        )
    }
}

@Composable
@Suppress("LongMethod")
fun OverviewPagerTabRow(
    modifier: Modifier = Modifier,
    viewData: OverviewPagerViewData,
    selectedTabIndex: Int,
    onTabItemClick: (index: Int, title: String) -> Unit,
) {
    // This runs on every recomposition outside previews, before ScrollableTabRow measures its
    // tabs.
    if (!isPreview()) attemptOverrideScrollableTabRowMinimumTabWidth()

    // Keyed on the item count, so a change in count replaces the list with one 0.dp entry per
    // item. That keeps the index writes in OverviewPageTabs in range, while same-size item changes
    // keep old widths until remeasured.
    val tabWidths = remember(viewData.items.size) {
        mutableStateListOf<Dp>()
            .apply {
                repeat(viewData.items.size) { add(0.dp) }
            }
    }
    val tabTextWidths = remember(viewData.items.size) {
        mutableStateListOf<Dp>()
            .apply {
                repeat(viewData.items.size) { add(0.dp) }
            }
    }
    // derivedStateOf reads every list entry, so the sum updates whenever any tab reports a new
    // width; for example, tabs of 80, 90 and 100 dp give 270 dp.
    val totalWidth by remember(tabWidths) { derivedStateOf { tabWidths.sumOf { it.value.toDouble() }.dp } }
    var rowWidth by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    // Centre the tabs when together they are narrower than the row
    val padding =
        if (rowWidth > totalWidth && totalWidth != 0.dp) (rowWidth - totalWidth) / 2 else 0.dp

    // The caller's modifier goes to the tab row, so this Column measures the full available width.
    // With rowWidth 360 dp and totalWidth 270 dp the start padding is 45 dp. While every tab width
    // is still 0.dp, the zero check keeps the padding at 0.
    Column(
        modifier = Modifier.onSizeChanged { intSize ->
            rowWidth = with(density) { intSize.width.toDp() }
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // On the first frame every width is 0.dp, so the padding and indicator only settle after
        // the measurement callbacks write their values and trigger a recomposition.
        ScrollableTabRow(
            selectedTabIndex = selectedTabIndex,
            modifier = modifier
                .height(40.dp)
                .padding(start = padding),
            containerColor = Color.Transparent,
            edgePadding = 0.dp,
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.customTabIndicatorOffset(
                        currentTabPosition = tabPositions[selectedTabIndex],
                        tabWidth = tabTextWidths[selectedTabIndex],
                    ),
                    color = viewData.indicatorColor(),
                )
            },
            divider = { },
        ) {
            // The lists are passed in rather than created here so that the measurements the tabs
            // report are read by the padding and indicator logic above.
            OverviewPageTabs(viewData, selectedTabIndex, tabWidths, tabTextWidths, onTabItemClick)
        }

        // Moving the line up by its own thickness overlaps it with the bottom of the tab row, and
        // the negative zIndex draws it beneath the indicator.
        if (viewData.hasDividers) {
            HorizontalDivider(
                modifier = Modifier
                    .offset(y = -Size.x0125)
                    .zIndex(-1f),
                thickness = Size.x0125,
                color = AppTheme.colors.dividerPrimary,
            )
        }
    }
}

@Composable
private fun OverviewPageTabs(
    data: OverviewPagerViewData,
    selectedTabIndex: Int,
    tabWidths: SnapshotStateList<Dp>,
    tabTextWidths: SnapshotStateList<Dp>,
    onTabItemClick: (index: Int, title: String) -> Unit,
) {
    val density = LocalDensity.current
    // Each Box's measured width goes to tabWidths and each title's laid-out width to
    // tabTextWidths, both at the item's index.
    data.items.forEachIndexed { index, item ->
        val isSelected = selectedTabIndex == index

        Box(
            modifier = Modifier
                .height(40.dp)
                .onGloballyPositioned { coordinates ->
                    tabWidths[index] = with(density) { coordinates.size.width.toDp() }
                },
            contentAlignment = Alignment.Center,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Computed once so the displayed text and the title passed to the click callback
                // are the same string.
                val title = item.title()
                val color = AppTheme.colors.foregroundPrimary
                Tab(
                    selected = isSelected,
                    onClick = { onTabItemClick(index, title) },
                    text = {
                        Text(
                            text = title,
                            style = TextStyle(
                                color = if (isSelected) {
                                    AppTheme.colors.textPrimary
                                } else {
                                    data.inactiveColor()
                                },
                                fontSize = FontSize.x90,
                                fontWeight = if (isSelected) {
                                    FontWeight.Black
                                } else {
                                    FontWeight.Normal
                                },
                                fontFamily = AppFontFamily.primary(AppTheme.brand),
                                lineHeight = LineHeight.x100,
                            ),
                            onTextLayout = { textLayoutResult ->
                                tabTextWidths[index] = with(density) {
                                    textLayoutResult.size.width.toDp()
                                }
                            },
                        )
                    },
                    selectedContentColor = color,
                )
                // Placing the divider inside the Box adds its width to that tab's measured width,
                // but not to the text width used for the indicator; the last tab gets none.
                if (data.hasDividers && index != data.items.lastIndex) {
                    VerticalDivider(
                        modifier = Modifier.padding(vertical = Spacing.x200),
                        thickness = Size.x0125,
                        color = AppTheme.colors.dividerPrimary,
                    )
                }
            }
        }
    }
}

/**
 * Centres an indicator of width tabWidth within the tab's bounds. For a tab from 100 to 200 dp
 * with 60 dp of text, the offset is (100 + 200 − 60) / 2 = 120 dp, so the line spans 120–180 dp.
 * Width and offset use the same 250 ms tween so they move together. Because it uses composed, each
 * use of the modifier holds its own animation state.
 */
@Suppress("NoInlineImports")
private fun Modifier.customTabIndicatorOffset(
    currentTabPosition: TabPosition,
    tabWidth: Dp,
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        // Exposes the current tab position to layout inspection tools.
        value = currentTabPosition
    },
    factory = {
        val currentTabWidth by animateDpAsState(
            targetValue = tabWidth,
            animationSpec = tween(
                durationMillis = 250,
                delayMillis = 0,
                easing = FastOutSlowInEasing,
            ),
            label = "tab width animation",
        )
        val indicatorOffset by animateDpAsState(
            targetValue = (currentTabPosition.left + currentTabPosition.right - tabWidth) / 2,
            animationSpec = tween(
                durationMillis = 250,
                delayMillis = 0,
                easing = FastOutSlowInEasing,
            ),
            label = "indicator offset animation",
        )
        fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset { IntOffset(x = indicatorOffset.roundToPx(), y = 0) }
            .width(currentTabWidth)
    },
)
