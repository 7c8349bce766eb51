/*
 * Renders a single-episode podcast embed as a rounded card, with a blurred cover image behind a
 * column of header, bookmark button, playback controls, footer and series controls. Every part
 * reads the one shared PodcastSingleEmbedState and reports user actions only through the callbacks
 * passed in, so the caller owns all state changes. The first parts sit inside a 16dp padded
 * column, and the series controls follow after it.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.common.compose.image.ImageBackground
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.common.PodcastEmbedBookmarkButton
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.PodcastSingleEmbedState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.series.PodcastSingleEmbedSeriesControls
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.theme.PodcastSingleEmbedDefaults

@Composable
internal fun PodcastSingleEmbedContent(
    state: PodcastSingleEmbedState,
    onBookmarkClick: (Boolean) -> Unit,
    onPlayClick: () -> Unit,
    onSeekChange: (Float) -> Unit,
    onSeekStop: () -> Unit,
    onFollowClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    openEpisodePage: () -> Unit,
    openSeriesPage: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The clip comes before the background, so the colour is painted inside the 8dp rounded shape.
    // The 50% black overlay is used only when imageUrl is non-null; a null url passes orEmpty()
    // with a transparent overlay.
    ImageBackground(
        modifier =
            modifier
                .clip(RoundedCornerShape(8.dp))
                .background(PodcastSingleEmbedDefaults.backgroundColor)
                .fillMaxWidth(),
        image = {
            BlurredImage(
                imageUrl = state.imageUrl.orEmpty(),
                modifier = Modifier.fillMaxSize(),
                color = if (state.imageUrl != null) Color.Black.copy(alpha = 0.5f) else Color.Transparent
            )
        },
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Bottom padding is zero, so the series controls follow the footer spacing
                // directly and get no 16dp inset.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier =
                        Modifier.padding(
                            start = 16.dp,
                            end = 16.dp,
                            top = 16.dp,
                            bottom = 0.dp
                        )
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // weight(1f) gives the header all width left over, so the bookmark button
                        // keeps its own size at the row's end.
                        PodcastSingleEmbedHeader(
                            state = state,
                            openEpisodePage = openEpisodePage,
                            openSeriesPage = openSeriesPage,
                            modifier = Modifier.weight(1f)
                        )

                        if (state.isBookmarkEnabled) {
                            // The value is captured in the lambda, so the callback gets the state
                            // as drawn (true means already bookmarked) and the caller decides the
                            // new value.
                            val isBookmarked = state.isBookmarked
                            PodcastEmbedBookmarkButton(
                                bookmarked = isBookmarked,
                                onClick = { onBookmarkClick(isBookmarked) }
                            )
                        }
                    }

                    PodcastSingleEmbedControls(
                        state = state,
                        onPlayClick = onPlayClick,
                        onSeekChange = onSeekChange,
                        onSeekStop = onSeekStop
                    )

                    // offset moves the footer's drawing up 6dp without changing its measured size,
                    // so it overlaps the controls while its slot keeps its height.
                    PodcastSingleEmbedFooter(
                        state = state,
                        modifier = Modifier.offset(y = (-6).dp)
                    )

                    // With the footer drawn 6dp higher, this leaves about 12dp of visible gap
                    // below it.
                    Spacer(modifier = Modifier.height(6.dp))
                }

                // openSeriesPage is shared with the header, so both lead to the same action.
                PodcastSingleEmbedSeriesControls(
                    state = state,
                    onFollowClick = onFollowClick,
                    onFavoriteClick = onFavoriteClick,
                    openSeriesPage = openSeriesPage
                )
            }
        }
    )
}
