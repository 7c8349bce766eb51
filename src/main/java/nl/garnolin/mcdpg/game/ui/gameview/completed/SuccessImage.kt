/*
 * Renders a 150 dp circular badge with a white 5 dp ring, holding an image loaded from a URL
 * through Coil that cross-fades in over a solid background color.
 */
package nl.garnolin.mcdpg.game.ui.gameview.completed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
internal fun SuccessImage(imageUrl: String, backgroundColor: Color) {
    Box(
        modifier = Modifier
            .size(150.dp)
            .clip(CircleShape)
            .border(5.dp, Color.White, CircleShape),
        contentAlignment = Alignment.TopStart,
    ) {
        // Background is applied before padding, so the color fills the whole circle while the 30
        // dp padding on each side leaves the cropped image a 90 dp square in the middle (150 minus
        // 2 × 30).
        AsyncImage(
            modifier = Modifier
                .background(backgroundColor)
                .fillMaxSize()
                .padding(30.dp),
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            contentScale = ContentScale.Crop,
        )
    }
}
