/*
 * Draws the header of an embedded podcast playlist: artwork, title and subtitle, optional follow
 * and favorite buttons, and a trailing button chosen by the current section. All data comes from
 * PodcastPlaylistEmbedState, and every user action is passed up through the lambda parameters, so
 * the caller owns all state changes. A non-null errorCode replaces both text lines with error
 * strings. Tapping the artwork or text opens the series page. The follow and favorite areas have
 * their own click handlers.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.modifier.noRippleClickable
import nl.garnolin.mcdpg.amalia.common.compose.preview.previewPlaceholder
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.common.series.PodcastEmbedFavoriteButton
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.common.series.PodcastEmbedFollowButton
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedSection
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedState

@Composable
internal fun PodcastPlaylistEmbedHeader(
    state: PodcastPlaylistEmbedState,
    onToggleAbout: () -> Unit,
    openSeriesPage: () -> Unit,
    onFollowClick: () -> Unit,
    onFavoriteClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The inner row is weighted, so it is measured after the spacer and the section button and
    // takes whatever width remains. This keeps the trailing button pinned to the right edge even
    // when the title is long.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top
    ) {
        // The image, the texts and the button row all sit inside this clickable area, so a tap
        // anywhere on them calls openSeriesPage.
        Row(
            modifier = Modifier
                .noRippleClickable { openSeriesPage() }
                .weight(1f),
            verticalAlignment = Alignment.Top
        ) {
            // The image is a 65dp square cropped to fill. The background colour shows while the
            // image loads or where the image is transparent.
            AsyncImage(
                model = state.imageUrl,
                contentDescription = null,
                modifier = Modifier
                    .size(65.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(PodcastPlaylistEmbedHeaderDefaults.imageBackgroundColor),
                contentScale = ContentScale.Crop,
                placeholder = previewPlaceholder(),
            )

            // Merging descendants makes accessibility services treat the texts and the buttons
            // below as a single node.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .semantics(mergeDescendants = true) {}
            ) {
                // This 12dp start padding is the gap from the artwork. The button row below does
                // not inherit it and recreates the same inset with spacers.
                Column(modifier = Modifier.padding(start = 12.dp)) {
                    // An error takes precedence: when errorCode is non-null, the generic error
                    // text is shown whatever the title holds.
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = state.errorCode?.let { provideString(StringKey.Media.Audio.Embed.Podcast.Error) } ?: state.title,
                        style = TextStyle(
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            fontSize = 18.sp
                        ),
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = state.errorCode?.let {
                            // The code itself is passed into the string key, so the subtitle shows
                            // which error occurred.
                            provideString(StringKey.Media.Audio.Embed.Podcast.ErrorCode(it))
                        } ?: state.subtitle,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 15.sp
                        ),
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                }

                // This value is read once because it decides both whether the follow area appears
                // and how wide the favorite spacer is.
                val isFollowEnabled = state.isFollowEnabled

                Row(verticalAlignment = Alignment.Top) {
                    if (isFollowEnabled) {
                        // The minimum 50dp by 50dp size gives a tap target larger than the icon.
                        // Taps here go to onFollowClick.
                        Row(
                            modifier = Modifier
                                .widthIn(min = 50.dp)
                                .heightIn(min = 50.dp)
                                .noRippleClickable { onFollowClick() },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Spacer(modifier = Modifier.width(12.dp))
                            PodcastEmbedFollowButton(
                                isFollowed = state.isFollowed
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                        }
                    }

                    if (state.isFavoriteEnabled) {
                        Row(
                            modifier = Modifier
                                .widthIn(min = 50.dp)
                                .heightIn(min = 50.dp)
                                .noRippleClickable { onFavoriteClick() },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The first visible button gets 12dp to line up with the text above.
                            // If follow is shown, its trailing 4dp plus this 4dp gives an 8dp gap
                            // between the two buttons.
                            Spacer(modifier = Modifier.width(if (isFollowEnabled) 4.dp else 12.dp))
                            PodcastEmbedFavoriteButton(
                                isFavorite = state.isFavorited
                            )
                        }
                    }
                }
            }
        }

        Spacer(modifier = Modifier.width(16.dp))

        // Both buttons call the same onToggleAbout callback. Only the icon shown depends on the
        // section, and the caller decides what toggling does.
        when (state.section) {
            PodcastPlaylistEmbedSection.Main -> PodcastPlaylistEmbedMenuButton(onToggleAbout = onToggleAbout)
            PodcastPlaylistEmbedSection.Description -> PodcastPlaylistEmbedCloseAboutButton(onToggleAbout = onToggleAbout)
        }
    }
}
