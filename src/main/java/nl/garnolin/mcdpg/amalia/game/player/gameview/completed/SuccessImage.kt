/*
 * Shows a completion image inside a 150dp circle with a 5dp white ring, taking either a bundled
 * resource id or a remote URL. Both kinds go to the same image loader, so only the model handed to
 * it differs between them.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.completed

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
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaImageResource

@Composable
fun SuccessImage(
    imageResource: AmaliaImageResource,
    backgroundColor: Color
) {
    // A local image is passed as its raw id, while a URL is wrapped in an ImageRequest so it
    // crossfades in once loaded; the when is an expression, so it must cover every resource kind.
    val imageModel = when (imageResource) {
        is AmaliaImageResource.Local -> imageResource.resId
        is AmaliaImageResource.Url -> ImageRequest.Builder(LocalContext.current).data(imageResource.url).crossfade(true).build()
    }
    Box(
        modifier = Modifier
            .size(150.dp)
            .clip(CircleShape)
            .border(5.dp, Color.White, CircleShape),
        contentAlignment = Alignment.TopStart
    ) {
        // The background is applied before the 30dp padding, so the color fills the whole circle
        // and the cropped image sits inset on that disc; the null description marks the image as
        // decorative for accessibility.
        AsyncImage(
            model = imageModel,
            contentDescription = null,
            modifier = Modifier
                .background(backgroundColor)
                .fillMaxSize()
                .padding(30.dp),
            contentScale = ContentScale.Crop
        )
    }
}
