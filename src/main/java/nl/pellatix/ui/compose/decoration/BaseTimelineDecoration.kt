package nl.pellatix.ui.compose.decoration

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.compose.LegacyAppTheme

/**
 * Usable directly; brands override the composables or sizes to change the timeline look.
 */
open class BaseTimelineDecoration {
    /**
     * The component that is positioned between the timeline slots.
     * @param modifier The modifier that should be used to position the separator.
     */
    @Composable
    open fun Separator(modifier: Modifier) {
        // The Column gives the divider a top-aligned box inside the caller's positioned area.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Spacing.x125 offsets the line downward from the top of that area.
            HorizontalDivider(
                modifier = Modifier
                    .padding(top = Spacing.x125),
                color = LegacyAppTheme.colors.dividerColor,
            )
        }
    }

    /**
     * The component that displays the time point inside a timeline slot.
     * @param modifier The modifier that should be used to position the time point.
     */
    @Composable
    open fun TimePoint(modifier: Modifier, color: Color, shape: Shape) {
        // The caller's modifier comes first, so any fixed size in it constrains timePointSize.
        // Background is applied before size, so it fills the final box.
        Box(modifier = modifier.background(color = color, shape = shape).size(timePointSize))
    }

    /**
     * The size of the time point.
     */
    open val timePointSize = 7.dp

    /**
     * The size of the image.
     */
    open val imageSize = 74.dp

    /**
     * The shape of the time point.
     */
    open val timePointShape: Shape = RectangleShape
}
