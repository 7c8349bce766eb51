/*
 * Models a selectable media track as a sealed Parcelable type with video and subtitle variants.
 * Each variant redeclares the shared fields as its own constructor properties and adds one extra
 * field. Format and TrackGroup are written through FormatParceler and TrackGroupParceler via
 * @WriteWith.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcelable
import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import nl.garnolin.mcdpg.amalia.player.video.parcelize.FormatParceler
import nl.garnolin.mcdpg.amalia.player.video.parcelize.TrackGroupParceler

/**
 * @suppress
 */
sealed class AmaliaVideoTrack(
    open val index: Int,
    open val name: String,
    private val format: Format,
    open val group: TrackGroup,
    open val isSelected: Boolean
) : Parcelable {

    /**
     * Parcelize writes only primary-constructor properties, so every field, including the private
     * format, is repeated here.
     */
    @Parcelize
    data class VideoTrack(
        override val index: Int,
        override val name: String,
        private val format: @WriteWith<FormatParceler> Format,
        override val group: @WriteWith<TrackGroupParceler> TrackGroup,
        override val isSelected: Boolean,
        val bitrate: Long
    ) : AmaliaVideoTrack(index, name, format, group, isSelected)

    /**
     * Same layout as VideoTrack, with locale in place of bitrate.
     */
    @Parcelize
    data class SubtitleTrack(
        override val index: Int,
        override val name: String,
        private val format: @WriteWith<FormatParceler> Format,
        override val group: @WriteWith<TrackGroupParceler> TrackGroup,
        override val isSelected: Boolean,
        val locale: String,
    ) : AmaliaVideoTrack(index, name, format, group, isSelected)
}
