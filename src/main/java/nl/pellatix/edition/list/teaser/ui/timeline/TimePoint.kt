/*
 * Draws the marker that sits on a timeline row. TimePoint paints a padded background box and
 * centers in it either the theme's point or EndTimePoint. EndTimePoint stacks two slanted Line
 * bars with fixed gaps between them.
 */
package nl.pellatix.edition.list.teaser.ui.timeline

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.ui.compose.LegacyAppTheme

/**
 * A point on the timeline: the theme's time-point decoration, or an end marker
 * of two slanted lines when [showDecoration] is false.
 */
@Composable
fun TimePoint(
    modifier: Modifier = Modifier,
    lineColor: Color,
    backgroundColor: Color,
    pointShape: Shape,
    showDecoration: Boolean = true,
) = Box(
    modifier = modifier
        .background(backgroundColor)
        .padding(top = Spacing.x050, bottom = Spacing.x100),
    contentAlignment = Alignment.Center,
) {
    // The box's background and padding apply in both branches, so only the content inside changes.
    if (showDecoration) {
        LegacyAppTheme.decorations.timelineDecoration.TimePoint(
            modifier = Modifier,
            color = lineColor,
            shape = pointShape,
        )
    } else {
        EndTimePoint(
            lineColor = lineColor,
        )
    }
}

/**
 * Start alignment lines both bars up on the left edge of their layout bounds.
 */
@Composable
fun EndTimePoint(
    lineColor: Color,
) = Column(
    modifier = Modifier
        .padding(top = Spacing.x025),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    Line(
        color = lineColor,
    )

    // A 2.dp gap keeps the two bars apart so they read as a pair.
    Spacer(Modifier.height(2.dp))

    Line(
        color = lineColor,
    )

    // The trailing space adds to the box's own bottom padding below the marker.
    Spacer(Modifier.height(4.dp))
}

/**
 * A 7.dp by 1.5.dp bar. Rotation only changes drawing, so layout still reserves the unrotated
 * size.
 */
@Composable
fun Line(
    color: Color,
) = Box(
    modifier = Modifier
        .rotate(-15f)
        .height(1.5.dp)
        .width(7.dp)
        .background(color),
)
