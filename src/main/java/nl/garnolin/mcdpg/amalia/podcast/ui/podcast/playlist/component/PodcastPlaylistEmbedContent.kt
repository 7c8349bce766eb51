package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.image.BlurredImage
import nl.garnolin.mcdpg.amalia.common.compose.image.ImageBackground
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedSection
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedState

/**
 * Renders the main podcast playlist embed content.
 *
 * @param state The current state of the playlist embed.
 * @param onEpisodeClick Callback invoked when an episode is clicked.
 * @param onPlayClick Callback invoked when the play button is clicked.
 * @param onSeekChange Callback invoked when the seek position changes.
 * @param onSeekStop Callback invoked when seeking stops.
 * @param onToggleAbout Callback invoked when the about section is toggled.
 * @param openSeriesPage Callback invoked to open the series page.
 * @param onFollowClick Callback invoked when the follow button is clicked.
 * @param onFavoriteClick Callback invoked when the favorite button is clicked.
 * @param onBookmarkClick Callback invoked when the bookmark button is clicked.
 * @param modifier Modifier for styling or layout customization.
 */
@Composable
internal fun PodcastPlaylistEmbedContent(
    state: PodcastPlaylistEmbedState,
    onEpisodeClick: (PodcastPlaylistItemData) -> Unit,
    onPlayClick: (AmaliaPlayButtonState) -> Unit,
    onSeekChange: (progress: Float) -> Unit,
    onSeekStop: () -> Unit,
    onToggleAbout: () -> Unit,
    openSeriesPage: () -> Unit,
    onFollowClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    onBookmarkClick: (PodcastPlaylistItemData) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, and clip precedes background so the background color is
    // drawn inside the 8dp rounded corners. Without an image URL the blur tint is transparent
    // instead of 25% black.
    ImageBackground(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(PodcastPlaylistEmbedDefaults.backgroundColor)
            .fillMaxWidth(),
        image = {
            BlurredImage(
                imageUrl = state.imageUrl ?: "",
                modifier = Modifier.fillMaxWidth(),
                color = if (state.imageUrl != null) Color.Black.copy(alpha = 0.25f) else Color.Transparent,
            )
        },
    ) {
        // The two paddings add up to 16dp on top, left and right, with none at the bottom.
        Column(
            modifier = Modifier
                .padding(top = 16.dp)
                .padding(
                    horizontal = 16.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header sits outside the section switch, so it stays visible in both sections and
            // its callbacks keep working when the description is shown.
            PodcastPlaylistEmbedHeader(
                state = state,
                onToggleAbout = onToggleAbout,
                openSeriesPage = openSeriesPage,
                onFollowClick = onFollowClick,
                onFavoriteClick = onFavoriteClick,
            )

            when (state.section) {
                PodcastPlaylistEmbedSection.Main -> {
                    // Episode, bookmark, play and seek callbacks are only wired here, so none of
                    // them can fire while the Description section is shown.
                    PodcastPlaylistEmbedSectionMain(
                        state = state,
                        onEpisodeClick = onEpisodeClick,
                        onBookmarkClick = onBookmarkClick,
                        onPlayClick = onPlayClick,
                        onSeekChange = onSeekChange,
                        onSeekStop = onSeekStop,
                    )
                }

                PodcastPlaylistEmbedSection.Description -> {
                    // Padding comes before verticalScroll, so the 16dp gap stays fixed above the
                    // scrolling description text.
                    Text(
                        modifier = Modifier
                            .padding(top = 16.dp)
                            .verticalScroll(rememberScrollState()),
                        text = state.description,
                        color = AmaliaColors.White,
                    )
                }
            }
        }
    }
}
