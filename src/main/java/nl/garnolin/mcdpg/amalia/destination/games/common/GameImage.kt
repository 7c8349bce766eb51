/*
 * Loads a game image asynchronously with Coil from the image's src, using its alt text as the
 * content description. The picture is cropped to fill whatever bounds the caller's modifier gives
 * it.
 */
package nl.garnolin.mcdpg.amalia.destination.games.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image

@Composable
public fun GameImage(
    icon: Image,
    modifier: Modifier = Modifier,
) {
    AsyncImage(
        model = icon.src,
        contentDescription = icon.alt,
        modifier = modifier,
        placeholder = previewPlaceholder(),
        contentScale = ContentScale.Crop,
    )
}
