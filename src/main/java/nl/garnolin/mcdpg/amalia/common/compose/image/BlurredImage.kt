/*
 * Shows an image loaded by Coil and blurred through BlurTransformation, stretched over its box,
 * with an optional solid color laid over it.
 */
package nl.garnolin.mcdpg.amalia.common.compose.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.transformations
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholderBlur

@Composable
fun BlurredImage(
    imageUrl: String,
    modifier: Modifier = Modifier,
    color: Color? = null,
    painter: Painter? = previewPlaceholderBlur(),
    radius: Float = 18f,
    sampling: Float = 10f
) = Box(modifier) {
    // The image is shrunk by sampling and then blurred at radius, 10 and 18 unless set, and the
    // error painter is shown when loading fails.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(imageUrl)
            .transformations(
                BlurTransformation(
                    context = LocalContext.current,
                    radius = radius,
                    sampling = sampling
                )
            )
            .build(),
        contentDescription = null,
        error = painter,
        contentScale = ContentScale.FillBounds,
        modifier = Modifier
            .fillMaxSize()
            .clipToBounds()
            .scale(1.5f, 2.5f)
    )
    // Drawn after the image, so the color covers it, and a translucent color tints it.
    color?.let {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color)
        )
    }
}
