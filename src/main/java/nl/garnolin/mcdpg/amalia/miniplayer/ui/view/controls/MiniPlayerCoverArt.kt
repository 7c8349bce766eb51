/*
 * Shows the miniplayer's cover artwork, which Coil loads asynchronously from the image string into
 * a fixed 40 dp square whose corner radius comes from the current miniplayer theme.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view.controls

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme

@Composable
fun MiniplayerCoverArt(
    image: String,
    painter: Painter? = previewPlaceholder()
) {
    val theme = LocalMiniplayerTheme.current

    // If loading fails, the error painter is drawn, by default the preview placeholder. A null
    // content description marks the image as decorative for accessibility services, and Crop fills
    // the square by trimming images whose aspect ratio differs.
    AsyncImage(
        model = image,
        error = painter,
        contentDescription = null,
        modifier = Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(theme.dimens.artworkCornerRadius)),
        contentScale = ContentScale.Crop
    )
}
