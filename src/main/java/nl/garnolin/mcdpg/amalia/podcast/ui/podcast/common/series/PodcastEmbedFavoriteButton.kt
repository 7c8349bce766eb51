/*
 * Shows the favorite state of an embedded podcast series as a white, framed 16 dp icon.
 * FavoriteUiProvider picks the icon and label from the favorite state. The label becomes the
 * accessibility description on the frame supplied by PodcastEmbedSeriesButton.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.common.series

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.common.compose.uiprovider.FavoriteUiProvider

@Composable
public fun PodcastEmbedFavoriteButton(
    isFavorite: Boolean,
    modifier: Modifier = Modifier
) {
    // One colour tints the icon and also drives the frame's border and 10% fill, so changing it
    // recolours all three.
    val color = AmaliaColors.White
    val iconId = FavoriteUiProvider.getIconRes(isFavorite)
    val stringId = FavoriteUiProvider.getLabel(isFavorite)
    val label = provideString(stringId)
    PodcastEmbedSeriesButton(
        color = color,
        modifier = modifier.semantics(mergeDescendants = false) {
            contentDescription = label
        }
    ) {
        Image(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(color)
        )
    }
}
