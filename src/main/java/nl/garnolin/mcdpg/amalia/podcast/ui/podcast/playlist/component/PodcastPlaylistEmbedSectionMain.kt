/*
 * Renders an embedded podcast playlist: playback controls and a footer stacked above a scrollable
 * episode list, plus a separate episode list for screen reader users. For accessibility services
 * the whole visible list collapses into one clickable element, and activating it sets a remembered
 * flag that shows the screen reader dialog; the dialog's close callback clears the flag again.
 * Episode and bookmark clicks reach the caller's callbacks from both the list rows and the dialog,
 * while play and seek events come only from the controls.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.model.PodcastPlaylistEmbedState
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.PodcastPlaylistItemData

@Composable
internal fun PodcastPlaylistEmbedSectionMain(
    state: PodcastPlaylistEmbedState,
    onEpisodeClick: (PodcastPlaylistItemData) -> Unit,
    onBookmarkClick: (PodcastPlaylistItemData) -> Unit,
    onPlayClick: (AmaliaPlayButtonState) -> Unit,
    onSeekChange: (endPosition: Float) -> Unit,
    onSeekStop: () -> Unit
) {
    // Held with remember, so it survives recomposition but is not saved across configuration
    // changes; it starts false, so the dialog is hidden at first.
    val showScreenReaderEpisodeList = remember { mutableStateOf(false) }

    Box(contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PodcastPlaylistEmbedControls(
                state = state,
                onPlayClick = onPlayClick,
                onSeekChange = onSeekChange,
                onSeekStop = onSeekStop,
                modifier = Modifier.fillMaxWidth()
            )
            PodcastPlaylistEmbedFooter(
                state = state,
                modifier = Modifier.fillMaxWidth()
            )
            val openEpisodeListDescription =
                provideString(key = StringKey.Common.ContentDescription.OpenEpisodeList)
            // clearAndSetSemantics discards the semantics of every row inside, so a screen reader
            // sees only this one node with the open-list description; individual episodes can then
            // be reached only through the dialog.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .clearAndSetSemantics {
                        contentDescription = openEpisodeListDescription
                        onClick {
                            showScreenReaderEpisodeList.value = true
                            // Returning true reports the accessibility click as handled.
                            true
                        }
                    }
            ) {
                // While the playlist is not loaded, four skeleton rows stand in for the episodes
                // and episodeItems is not read here.
                if (state.isPlaylistLoaded) {
                    itemsIndexed(items = state.episodeItems) { index, data ->
                        // Divider above every item except the first one
                        if (index > 0) {
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                color = AmaliaColors.White.copy(alpha = 0.2f)
                            )
                        }
                        // Each row's lambdas capture that row's own data, so tapping the third row
                        // passes the third item to onEpisodeClick or onBookmarkClick.
                        PodcastPlaylistEmbedItem(
                            item = data,
                            showBookmark = state.isBookmarkEnabled,
                            onClick = { onEpisodeClick(data) },
                            onBookmarkClick = { onBookmarkClick(data) },
                            color = AmaliaColors.White,
                            modifier = Modifier.fillMaxWidth()
                        )
                    }
                } else {
                    items(count = 4) {
                        PodcastPlaylistEmbedSkeletonItem(modifier = Modifier.fillMaxWidth())
                    }
                }
            }
        }

        // Gets the same items, bookmark flag and click callbacks as the visible list, so both
        // routes act on episodes in the same way.
        if (showScreenReaderEpisodeList.value) {
            PodcastPlaylistEmbedScreenReaderEpisodeListDialog(
                episodeItems = state.episodeItems,
                isBookmarkEnabled = state.isBookmarkEnabled,
                onEpisodeClick = onEpisodeClick,
                onBookmarkClick = onBookmarkClick,
                onCloseClick = { showScreenReaderEpisodeList.value = false }
            )
        }
    }
}
