/*
 * Shows the miniplayer's cover image, loaded asynchronously by Coil from the given string, as a 40
 * dp square cropped to fill and clipped with the current theme's corner radius.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.miniplayer.ui.theme.LocalMiniplayerTheme

/**
 * The placeholder painter shows while loading; passing null shows none.
 */
@Composable
public fun MiniplayerCoverArt(
    image: String,
    placeholder: Painter? = previewPlaceholder()
) {
    // A null content description marks the image as decorative for accessibility services.
    AsyncImage(
        model = image,
        contentDescription = null,
        modifier =
        Modifier
            .size(40.dp)
            .clip(RoundedCornerShape(LocalMiniplayerTheme.current.dimens.artworkCornerRadius)),
        placeholder = placeholder,
        contentScale = ContentScale.Crop
    )
}
