/*
 * Builds a timeline marker as a top-centered Box. It layers an optional 1.dp dashed line across
 * its full height, then the TimePoint on top. Because the line is drawn first, the time point's
 * background covers it where they overlap. One showDecoration flag controls both the line and the
 * kind of point.
 */
package nl.pellatix.edition.list.teaser.ui.timeline

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.readhistory.ui.ReadHistoryState
import nl.pellatix.readhistory.ui.applyReadHistory

/**
 * A timeline marker with an optional dashed line behind a time point,
 * with the read history state applied to the time point.
 */
@Composable
internal fun TimelineDot(
    modifier: Modifier,
    showDecoration: Boolean,
    lineColor: Color,
    backgroundColor: Color,
    pointShape: Shape,
    dashedLineColor: Color,
    state: ReadHistoryState?,
) = Box(
    modifier = modifier,
    contentAlignment = Alignment.TopCenter,
) {
    // Without decoration no dashed line is drawn, so the end marker stands alone.
    if (showDecoration) {
        DashedLine(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp)
                .padding(top = Spacing.x150, bottom = Spacing.x050),
            color = dashedLineColor,
        )
    }

    // The read history state goes only to the time point's modifier, not to the dashed line. The
    // caller's modifier stays on the outer Box.
    TimePoint(
        modifier = Modifier.applyReadHistory(state),
        lineColor = lineColor,
        backgroundColor = backgroundColor,
        pointShape = pointShape,
        showDecoration = showDecoration,
    )
}
