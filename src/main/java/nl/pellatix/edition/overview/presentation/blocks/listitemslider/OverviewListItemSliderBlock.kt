/*
 * Shows a horizontally scrolling block of item columns inside a lazy list, or a "Configure block"
 * heading when the block has no columns. overviewListItemSliderBlock adds one lazy item that hosts
 * LazyListItemSlider. LazyListItemSlider stacks each column's items vertically in fixed-width
 * rows. Rows at the same index in every column share one MinimumHeightState through
 * minimumHeightModifier. ListItemSliderItem draws each item with a horizontal divider below it and
 * a vertical divider beside it, both depending on the item's position. Item interactions are
 * passed up unchanged through onInteraction.
 */
package nl.pellatix.edition.overview.presentation.blocks.listitemslider

import androidx.compose.material3.MaterialTheme
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.overview.presentation.blocks.listitem.OverviewListItemContent
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewData
import nl.pellatix.edition.overview.presentation.group.style.OverviewGroupTheme
import nl.pellatix.edition.overview.presentation.model.OverviewListItemSliderViewData
import nl.pellatix.edition.overview.presentation.screen.LocalGroupThemeMap
import nl.pellatix.edition.overview.presentation.screen.getOrDefaultTheme
import nl.pellatix.edition.ui.components.modifier.MinimumHeightState
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.modifier.minimumHeightModifier
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction

fun LazyListScope.overviewListItemSliderBlock(
    viewData: OverviewListItemSliderViewData,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // Checking for empty columns also keeps LazyListItemSlider's maxOf from running on an empty
    // list, where it would throw NoSuchElementException.
    if (viewData.columns.isEmpty()) {
        item {
            Text(
                text = "Configure block",
                style = MaterialTheme.typography.headlineLarge,
            )
        }
    } else {
        item {
            LazyListItemSlider(viewData, onInteraction)
        }
    }
}

@Composable
fun LazyListItemSlider(
    data: OverviewListItemSliderViewData,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    val theme = LocalGroupThemeMap.current.getOrDefaultTheme(data.groupId)
    // The largest item count of any column, for example 5 for columns of 3, 5 and 2 items. It sets
    // how many shared height states exist, the stride of the traversal index, and which row index
    // counts as last.
    val maxItemsPerColumn = data.columns.maxOf { it.items.size }
    // One MinimumHeightState per row index, shared by the item at that index in every column. It
    // is sized from the columns and is recreated when the largest column size changes.
    val minimumHeights = remember(maxItemsPerColumn) { List(maxItemsPerColumn) { MinimumHeightState() } }
    // Every column has at most maxItemsPerColumn items, so indexing this list with an item index
    // always stays in range.
    val modifiers = minimumHeights.map { minimumHeightState ->
        Modifier.minimumHeightModifier(
            state = minimumHeightState,
            density = LocalDensity.current,
        )
    }

    // Content padding is added only on large widths. Otherwise Spacing.x000 is used.
    val horizontalPadding = if (isLarge(AppTheme.size.width)) Spacing.x100 else Spacing.x000

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .animateContentSize()
            .background(theme.background()),
        contentPadding = PaddingValues(horizontal = horizontalPadding),
    ) {
        // No key is given, so each column is identified only by its position.
        items(data.columns.size) { columnIndex ->
            val column = data.columns[columnIndex]

            Column(
                verticalArrangement = Arrangement.spacedBy(Spacing.x200),
                horizontalAlignment = Alignment.Start,
            ) {
                for (itemIndex in column.items.indices) {
                    val item = column.items[itemIndex]

                    // height(IntrinsicSize.Min) gives the row a definite height. The vertical
                    // divider's fillMaxHeight in ListItemSliderItem can then match the item
                    // content rather than expanding without limit.
                    Row(
                        modifier = modifiers[itemIndex]
                            .width(300.dp)
                            .padding(horizontal = Spacing.x200)
                            .height(IntrinsicSize.Min)
                            .semantics {
                                // We set the order that we want the items to be read by assistive technologies.
                                isTraversalGroup = true
                                // Items are read in column-major order. With maxItemsPerColumn 5,
                                // column 0 uses 0–4 and column 1 item 2 gets 7. A short column
                                // leaves gaps in the numbering instead of shifting later columns.
                                traversalIndex = (columnIndex * maxItemsPerColumn + itemIndex).toFloat()
                            },
                        horizontalArrangement = Arrangement.spacedBy(Spacing.x200),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // isLastInRow is true only at the last index of the largest column. With a
                        // maximum of 5, the third and final item of a 3-item column gets 3 != 5,
                        // so it still draws its bottom divider.
                        ListItemSliderItem(
                            item = item,
                            theme = theme,
                            isLastInRow = itemIndex + 1 == maxItemsPerColumn,
                            isLastColumn = columnIndex == data.columns.lastIndex,
                            onClick = onInteraction,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun ListItemSliderItem(
    item: OverviewContentItemViewData,
    theme: OverviewGroupTheme,
    isLastInRow: Boolean,
    isLastColumn: Boolean,
    onClick: (OverviewPageInteraction) -> Unit,
) {
    OverviewListItemContent(
        viewData = item,
        theme = theme,
        onInteraction = onClick,
        content = {
            if (!isLastInRow) {
                // Passed as the content slot of OverviewListItemContent, so the divider belongs to
                // the item's own content. It is left out for the last row index.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Spacing.x200),
                    thickness = Size.x0125,
                    color = theme.divider(),
                )
            }
        },
    )

    if (!isLastColumn) {
        // Left out only for the last column, so no divider appears after the final column.
        VerticalDivider(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = Spacing.x200)
                .conditional(condition = !isLastInRow) {
                    // For every row except the last index, this pulls the divider's bottom in by
                    // Spacing.x200, the same amount the horizontal divider is pushed down by its
                    // top padding.
                    padding(bottom = Spacing.x200)
                },
            thickness = Size.x0125,
            color = theme.divider(),
        )
    }
}
