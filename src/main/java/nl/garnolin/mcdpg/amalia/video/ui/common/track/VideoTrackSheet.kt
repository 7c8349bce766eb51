/*
 * Builds a radio-button bottom sheet from the visible track sheet state. The state's tracks are
 * narrowed to AmaliaVideoTrack, a leading row is added (subtitles off or automatic quality), and
 * each track becomes a row through toItem. Every row's action goes to the VideoController. Tapping
 * a row runs that action and then asks the controller to hide the picker, so the sheet's
 * visibility is kept by the controller, not here.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.track

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Row
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.video.ui.common.controller.VideoController

/**
 * The sheet in which the viewer picks the subtitles (or none) or the video quality (or automatic).
 * Picking an entry applies it and closes the sheet; dismissing it closes it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun VideoTrackSheet(
    controller: VideoController,
    trackSheetState: VideoTrackSheetState.Visible,
    modifier: Modifier = Modifier,
) {
    val stringProvider = LocalStringProvider.current
    // Entries of other types are dropped: with three entries of which one is another type, the
    // sheet shows two track rows after the leading row.
    val tracks = trackSheetState.tracks.filterIsInstance<AmaliaVideoTrack>()
    val title: String
    val items: List<VideoTrackItem>
    // The when covers both Visible kinds, so title and items are assigned exactly once on every
    // path.
    when (trackSheetState) {
        is VideoTrackSheetState.Visible.Subtitles -> {
            title = stringProvider.getString(StringKey.Media.Video.Subtitles)
            // The off row is marked when no track is selected; with no tracks at all, none is true
            // and it is the only row, shown selected.
            items = listOf(
                VideoTrackItem(
                    title = stringProvider.getString(StringKey.Common.ContentDescription.MediaAction.SubtitlesOff),
                    selected = tracks.none { it.isSelected },
                    onClick = controller::disableSubtitleTrack,
                ),
            ) + tracks.map { it.toItem(controller) }
        }
        is VideoTrackSheetState.Visible.Quality -> {
            title = stringProvider.getString(StringKey.Media.Video.Quality.Title)
            // As with subtitles, automatic counts as chosen whenever no single quality track is
            // selected.
            items = listOf(
                VideoTrackItem(
                    title = stringProvider.getString(StringKey.Media.Video.Quality.Auto),
                    selected = tracks.none { it.isSelected },
                    onClick = controller::selectAdaptiveQuality,
                ),
            ) + tracks.map { it.toItem(controller) }
        }
    }

    ModalBottomSheet(
        onDismissRequest = controller::hideTrackPicker,
        modifier = modifier,
    ) {
        Column(modifier = Modifier.padding(bottom = 16.dp)) {
            Text(text = title, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            items.forEach { item ->
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // Applies the row's choice first, then hides the picker; dismissing
                            // the sheet instead only hides it.
                            item.onClick()
                            controller.hideTrackPicker()
                        }
                        .padding(horizontal = 16.dp),
                ) {
                    // A null onClick leaves the radio button display-only, and the whole row's
                    // clickable takes the tap.
                    RadioButton(selected = item.selected, onClick = null)
                    Text(text = item.title, modifier = Modifier.padding(start = 8.dp))
                }
            }
        }
    }
}

/**
 * The lambda captures this track, so selectTrack receives exactly the track the row was built
 * from.
 */
private fun AmaliaVideoTrack.toItem(controller: VideoController) = VideoTrackItem(
    title = name,
    selected = isSelected,
    onClick = { controller.selectTrack(this) },
)
