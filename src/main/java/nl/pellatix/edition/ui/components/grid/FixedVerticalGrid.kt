/*
 * Lays out itemCount cells in rows of a fixed number of columns, each an equal-weight box, with
 * optional separators between columns and between rows. The cells lambda is called once per index
 * from 0 to itemCount minus 1 in row-major order. Each row tracks a measured cell size in its own
 * state and passes it to columnSeparator.
 */
package nl.pellatix.edition.ui.components.grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import nl.pellatix.edition.ui.components.system.dimensions.Size

/**
 * columns must be non-zero, or the row count division throws; an itemCount of zero yields no rows.
 */
@Composable
fun FixedVerticalGrid(
    columns: Int,
    itemCount: Int,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    rowSeparator: @Composable () -> Unit = {},
    columnSeparator: @Composable (height: Int) -> Unit = {},
    cells: @Composable (Int) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start
    ) {
        // Round up so a partially filled last row is still shown
        val rows = itemCount / columns + if (itemCount.mod(columns) > 0) 1 else 0
        for (row in 0 until rows) {
            val rowStart = row * columns
            // The minimum intrinsic height lets the fillMaxHeight boxes and separators stretch to
            // the row's tallest cell.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min),
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = Alignment.Top
            ) {
                // This state is remembered per row and starts at 0 until the first layout pass
                // reports a size.
                var width by remember { mutableIntStateOf(0) }
                for(column in 0 until columns) {
                    val index = rowStart + column
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth()
                            .weight(1f / columns)
                            .onGloballyPositioned {
                                // Every box in the row writes its pixel height here, so the value
                                // comes from whichever box reported last, and the write triggers
                                // recomposition of the separators.
                                width = it.size.height
                            },
                        contentAlignment = Alignment.TopStart,
                        propagateMinConstraints = false
                    ) {
                        // Indexes past itemCount leave the box empty but keep its weight, so a
                        // short last row stays aligned with the columns above.
                        if (index < itemCount) {
                            cells(index)
                        }
                    }
                    // A separator goes after every column except the last. With 3 columns and 7
                    // items, index 6 gets columnSeparator, index 7 gets a Spacer, and index 8 gets
                    // nothing.
                    if((index + 1) % columns != 0) {
                        if (index < itemCount) {
                            columnSeparator(width)
                        } else {
                            Spacer(
                                Modifier
                                    .fillMaxHeight()
                                    .width(Size.x0125)
                            )
                        }
                    }
                }
            }
            // Row separators go only between rows, never after the last one.
            if (row + 1 < rows) rowSeparator()
        }
    }
}
