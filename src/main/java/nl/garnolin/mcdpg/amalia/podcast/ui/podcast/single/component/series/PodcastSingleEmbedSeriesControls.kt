/*
 * Draws the series bar for a single embedded podcast: the series name on the left, then optional
 * follow and favorite buttons. Everything shown comes from the PodcastSingleEmbedState passed in.
 * Taps are handled through noRippleClickable and passed to the caller's callbacks, so this code
 * keeps no state of its own.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.series

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.modifier.noRippleClickable
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.common.series.PodcastEmbedFavoriteButton
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.common.series.PodcastEmbedFollowButton
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.PodcastSingleEmbedState

@Composable
fun PodcastSingleEmbedSeriesControls(
    state: PodcastSingleEmbedState,
    onFollowClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    openSeriesPage: () -> Unit,
) {
    // The background is black at 20% alpha, so the content behind it stays partly visible.
    Row(
        modifier = Modifier
            .background(AmaliaColors.Black.copy(alpha = 0.2f)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Spacer(modifier = Modifier.width(15.dp))
        // weight(1f) gives the title area all the width left after the fixed spacer and the
        // buttons, which keeps the buttons at the end of the bar.
        Row(
            modifier = Modifier
                .weight(1f)
                .noRippleClickable { openSeriesPage() },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                modifier = Modifier.padding(vertical = 6.dp),
                text = state.seriesName.orEmpty(),
                color = AmaliaColors.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.W700,
                lineHeight = 22.sp,
            )

            // This weighted spacer fills the rest of the title area, so taps to the right of a
            // short name still open the series page.
            Spacer(modifier = Modifier.weight(1f))
        }

        if (state.isFollowEnabled) {
            // The minimum 50dp width and height make the tap area larger than the button it holds.
            Box(
                modifier = Modifier
                    .widthIn(min = 50.dp)
                    .heightIn(50.dp)
                    .noRippleClickable {
                        onFollowClick()
                    },
                contentAlignment = Alignment.CenterEnd,
            ) {
                PodcastEmbedFollowButton(
                    state.isFollowed,
                )
            }
            // This gap is inside the condition, so it is removed together with the follow button.
            Spacer(modifier = Modifier.width(8.dp))
        }

        if (state.isFavoriteEnabled) {
            Box(
                modifier = Modifier
                    .widthIn(min = 50.dp)
                    .heightIn(50.dp)
                    .noRippleClickable {
                        onFavoriteClick()
                    },
                contentAlignment = Alignment.CenterStart,
            ) {
                PodcastEmbedFavoriteButton(
                    state.isFavorited,
                )
            }
        }
    }
}
