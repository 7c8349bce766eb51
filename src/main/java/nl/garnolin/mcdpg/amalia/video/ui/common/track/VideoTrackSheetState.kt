/*
 * Describes a track sheet as hidden or visible with a track list, and every state is Parcelable so
 * it can be saved and restored.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.track

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

internal sealed interface VideoTrackSheetState : Parcelable {

    @Parcelize
    data object Hidden : VideoTrackSheetState

    /**
     * Subtitles and Quality carry the same kind of list, and only the subclass tells which sheet
     * is open.
     */
    sealed class Visible(
        open val tracks: List<Parcelable>,
    ) : VideoTrackSheetState {

        @Parcelize
        data class Subtitles(
            override val tracks: List<Parcelable>,
        ) : Visible(tracks)

        @Parcelize
        data class Quality(
            override val tracks: List<Parcelable>,
        ) : Visible(tracks)
    }
}
