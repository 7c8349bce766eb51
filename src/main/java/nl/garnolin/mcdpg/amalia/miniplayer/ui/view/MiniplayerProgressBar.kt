/*
 * Draws a horizontal progress bar: a rounded track filling the space the caller gives it, with a
 * rounded indicator drawn over it from the start edge. The indicator's width comes from the
 * track's measured width times the given fraction.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import nl.garnolin.mcdpg.amalia.common.compose.px.DpPxUtil

@Composable
internal fun MiniplayerProgressBar(
    indicatorColor: Color,
    backgroundColor: Color,
    progressFraction: Float,
    modifier: Modifier = Modifier
) {
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor, shape = CircleShape),
        contentAlignment = Alignment.CenterStart
    ) {
        // maxWidth is in pixels, so a track 800 px wide with a fraction of 0.25 gives a 200 px
        // indicator. The fraction is not clamped, and toInt drops any part pixel.
        val progressWidthPx = (constraints.maxWidth * progressFraction).toInt()
        // Converted to Dp because the width modifier below takes Dp.
        val progressWidth = DpPxUtil.pxToDp(progressWidthPx)
        // Uses the same CircleShape as the track so their ends match. It fills the track's height
        // and sits at its start edge.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(progressWidth)
                .background(indicatorColor, shape = CircleShape)
        )
    }
}
