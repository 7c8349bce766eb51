/*
 * Draws a centred row of round dots that mark which of count positions is selected, as used for
 * paging. HorizontalDotsIndicator lays out the row and passes its inputs to one IndicatorDot per
 * index. Each dot works out its own diameter and colour from how its index relates to
 * selectedIndex, and animates towards them when selectedIndex changes.
 */
package nl.pellatix.edition.ui.components.indicators

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.ViewDataColor

@Composable
fun HorizontalDotsIndicator(
    count: Int,
    selectedIndex: Int,
    selectedColor: ViewDataColor,
    unselectedColor: ViewDataColor,
    modifier: Modifier = Modifier,
    fixedSize: Boolean = true,
    dotSize: Dp = 5.dp,
    spacing: Dp = Spacing.x050
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(
            space = spacing,
            alignment = Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Indices run from 0 to count - 1, so a count of zero or less draws an empty row.
        repeat(count) { index ->
            IndicatorDot(
                index = index,
                selectedIndex = selectedIndex,
                count = count,
                selectedColor = selectedColor,
                unselectedColor = unselectedColor,
                fixedSize = fixedSize,
                dotSize = dotSize,
            )
        }
    }
}

@Composable
fun IndicatorDot(
    index: Int,
    selectedIndex: Int,
    count: Int,
    selectedColor: ViewDataColor,
    unselectedColor: ViewDataColor,
    modifier: Modifier = Modifier,
    fixedSize: Boolean = true,
    dotSize: Dp = 5.dp,
) {
    // dotSize is used only when fixedSize is true; otherwise the diameter shrinks with distance
    // from the selected dot.
    val dotDiameter = if (fixedSize) {
        dotSize
    } else {
        val distance = abs(index - selectedIndex).toFloat()
        // Coercing to at least 1 keeps a single-dot row (count 1) from dividing by zero.
        val maxDistance = (count - 1).coerceAtLeast(1).toFloat()
        // With count 5 and selectedIndex 1, index 4 gives distance 3 and maxDistance 4, so
        // proximity is 0.25 and the target size is Size.x075 plus a quarter of Size.x050.
        val proximity = (1f - (distance / maxDistance).coerceIn(0f, 1f))

        // Animate size smoothly between states.
        val animatedSize by animateDpAsState(
            targetValue = Size.x075 + (Size.x050 * proximity),
            label = "Dot Size"
        )
        animatedSize
    }

    // Exactly one dot matches; a selectedIndex outside 0 until count leaves every dot unselected.
    val targetColor = if (index == selectedIndex) selectedColor() else unselectedColor()

    val animatedColor by animateColorAsState(
        targetValue = targetColor,
        label = "Dot Color"
    )


    // Clipping before the background makes the fill circular.
    Box(
        modifier
            .size(dotDiameter)
            .clip(CircleShape)
            .background(animatedColor)
    )
}
