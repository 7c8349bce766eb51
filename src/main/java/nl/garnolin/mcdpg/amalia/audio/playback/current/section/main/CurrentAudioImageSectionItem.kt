/*
 * Shows an image loaded from a string model in a square, centered box with rounded corners. A
 * preview placeholder painter appears if loading fails, and a premium info overlay sits at the
 * bottom when isPremium is true.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.section.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder

@Composable
internal fun CurrentAudioImageSectionItem(
    image: String,
    isPremium: Boolean
) {
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .layout { measurable, constraints ->
                val width: Int = constraints.maxWidth
                val height: Int = constraints.maxHeight
                val scale = 0.8
                // The side is 80% of the width, capped by the height: with width 400 and height
                // 300, 320 is cut to 300.
                var size: Int = (width * scale).toInt()
                if (size > height) size = height
                // The child may take any width and height from 1 to the side.
                val placeable = measurable.measure(Constraints(1, size, 1, size))
                // Continuing the example, the padding is (400 - 300) / 2 = 50.
                val padding: Int = (width - size) / 2
                // Reports the full width but only the side as its height.
                layout(width, size) {
                    placeable.place(padding, 0)
                }
            }
            .clip(RoundedCornerShape(10.dp))
    ) {
        val placeholderPainter = previewPlaceholder()
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            error = placeholderPainter,
            contentScale = ContentScale.Crop
        )
        // Declared after the image, so the overlay is drawn on top of it.
        if (isPremium) {
            CurrentAudioPremiumPlaceholderInfo(
                modifier = Modifier.align(Alignment.BottomCenter)
            )
        }
    }
}
