/*
 * Draws a Material 3 slider with a white circular thumb and a thin two-layer track, and dims the
 * colour when disabled. The caller owns the state: value and the callbacks pass straight to
 * Slider, so the thumb moves only when the caller feeds the changed value back.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
internal fun PodcastEmbedSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    onValueChangeFinished: (() -> Unit)? = null,
    enabled: Boolean = true,
) {
    // Disabled lowers the alpha to 0.4, which dims the thumb and the filled track.
    val color = if (enabled) Color.White else Color.White.copy(alpha = 0.4f)

    Slider(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        enabled = enabled,
        onValueChangeFinished = onValueChangeFinished,
        thumb = {
            Box(
                modifier = Modifier.requiredSize(20.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // When disabled, the 20dp box still takes up its space but draws nothing, so the
                // thumb disappears without shifting the layout.
                if (enabled) {
                    Box(
                        Modifier
                            .fillMaxSize()
                            .background(color, CircleShape),
                    )
                }
            }
        },
        track = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(3.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // copy replaces the alpha instead of multiplying it, so this unfilled layer is 0.5
                // alpha whether enabled or not.
                Box(
                    Modifier
                        .fillMaxHeight()
                        .fillMaxWidth()
                        .background(color.copy(alpha = 0.5f), CircleShape),
                )
                // Drawn second, so it sits on top. Value is used directly as the width fraction,
                // which fits Slider's default 0 to 1 range because no valueRange is passed. For
                // example, 0.25 fills a quarter of the track.
                Box(
                    Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(value)
                        .background(color, CircleShape),
                )
            }
        },
    )
}
