/*
 * Shows a modal over the playlist with a close button, a heading and a lazily built list of
 * episode rows, reusing the embed's own row composable in white on the dark background. It keeps
 * no state: whether it is open, and what a click on an episode or bookmark does, stay with the
 * caller, which gets the clicked item's data.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.window.Dialog
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData

/**
 * The episode list of the playlist embed for screen readers: every episode is its own node here,
 * with its play and bookmark actions, which the embed's list hides behind one node. Closing the
 * dialog (the close button, back, or a tap outside) calls [onCloseClick].
 */
@Composable
internal fun PodcastPlaylistEmbedScreenReaderEpisodeListDialog(
    episodeItems: List<PodcastPlaylistItemData>,
    isBookmarkEnabled: Boolean,
    onEpisodeClick: (PodcastPlaylistItemData) -> Unit,
    onBookmarkClick: (PodcastPlaylistItemData) -> Unit,
    onCloseClick: () -> Unit,
) {
    // Back and taps outside both reach onDismissRequest, so they end in the same callback as the
    // close button; the dialog only goes away once the caller stops composing it.
    Dialog(onDismissRequest = onCloseClick) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(AmaliaColors.BlackRussian),
        ) {
            // Alignment.End follows layout direction, so the button sits at the trailing edge,
            // also in right-to-left layouts.
            IconButton(onClick = onCloseClick, modifier = Modifier.align(Alignment.End)) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = provideString(StringKey.Common.ContentDescription.Close),
                    tint = AmaliaColors.White,
                )
            }
            // Marked as a heading so screen readers can jump here by heading navigation.
            Text(
                text = provideString(StringKey.Media.Audio.Embed.Podcast.Episodes),
                color = AmaliaColors.White,
                modifier = Modifier.semantics { heading() },
            )
            // Only rows in view are composed, so long playlists stay cheap.
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // Each row's lambdas capture that row's data, so a click reports the episode
                // itself, not a position.
                items(items = episodeItems) { data ->
                    PodcastPlaylistEmbedItem(
                        item = data,
                        showBookmark = isBookmarkEnabled,
                        onClick = { onEpisodeClick(data) },
                        onBookmarkClick = { onBookmarkClick(data) },
                        color = AmaliaColors.White,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
    }
}
