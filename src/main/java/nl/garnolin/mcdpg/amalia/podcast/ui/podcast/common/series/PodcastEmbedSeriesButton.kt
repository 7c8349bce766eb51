/*
 * Supplies the shared frame for the embed series buttons. It is a box at least 32 dp tall with 8
 * dp side padding that centres the caller's content.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.common.series

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
public fun PodcastEmbedSeriesButton(
    color: Color,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    val shape = RoundedCornerShape(5.dp)
    Box(
        modifier = modifier
            .heightIn(min = 32.dp)
            .background(color = color.copy(alpha = 0.1f), shape = shape)
            .border(width = 1.dp, color = color, shape = shape)
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
