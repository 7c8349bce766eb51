/*
 * Draws the follow control for an embedded podcast series inside the shared
 * PodcastEmbedSeriesButton frame. FollowUiProvider picks both the icon and the label from the
 * followed state. The label is always set as the content description. The visible row shows a
 * tinted 16 dp icon, with the label text beside it when the series is not followed.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.common.series

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.common.compose.uiprovider.FollowUiProvider

@Composable
public fun PodcastEmbedFollowButton(
    isFollowed: Boolean,
    modifier: Modifier = Modifier,
) {
    // White is passed to the frame and reused for the icon tint and the text colour, so every part
    // of the button stays one colour.
    val color = AmaliaColors.White
    val iconId = FollowUiProvider.getIconRes(isFollowed)
    val stringId = FollowUiProvider.getLabel(isFollowed)
    val label = provideString(stringId)
    PodcastEmbedSeriesButton(
        color = color,
        modifier = modifier.semantics(mergeDescendants = false) {
            // The description is set even when followed, so screen readers still hear the label
            // after the text is hidden.
            contentDescription = label
        }
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Image(
                painter = painterResource(iconId),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                colorFilter = ColorFilter.tint(color)
            )
            // The label text is only shown while not yet followed
            if (!isFollowed) {
                Spacer(Modifier.width(5.dp))
                // The 5 dp spacer only appears with the text, so the followed state shows just the
                // icon with no trailing gap.
                Text(
                    text = label,
                    color = color,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}
