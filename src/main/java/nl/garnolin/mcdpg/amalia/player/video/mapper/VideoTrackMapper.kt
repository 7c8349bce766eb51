/*
 * Builds Amalia subtitle and video track models from one track of a Media3 Tracks.Group, given its
 * index in the group. Subtitle selection comes from the group's own selection flag. Video
 * selection is decided by comparing format ids with a separately passed selected format.
 */
package nl.garnolin.mcdpg.amalia.player.video.mapper

import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.Tracks
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoTrack

internal class VideoTrackMapper {

    fun mapToSubtitleTrack(index: Int, group: Tracks.Group): AmaliaVideoTrack.SubtitleTrack {
        val format = group.getTrackFormat(index)
        return AmaliaVideoTrack.SubtitleTrack(
            index,
            format.getSubtitleName(),
            format,
            group.mediaTrackGroup,
            group.isTrackSelected(index),
            format.language.orEmpty(),
        )
    }

    fun mapToVideoTrack(
        index: Int,
        group: Tracks.Group,
        selectedVideoTrackFormat: Format?,
    ): AmaliaVideoTrack.VideoTrack {
        val format = group.getTrackFormat(index)
        // Selection compares ids, so two formats sharing an id would both count as selected.
        return AmaliaVideoTrack.VideoTrack(
            index,
            format.getQualityName(),
            format,
            group.mediaTrackGroup,
            format.id == selectedVideoTrackFormat?.id,
            format.averageBitrate.toLong(),
        )
    }

    fun Format.getSubtitleName(): String {
        return when {
            // Closed-caption tracks get " CC" appended, e.g. label "English" gives "English CC"
            // and no label gives "CC"; other tracks use the label or an empty string.
            isClosedCaptions() -> label?.let { "$it CC" } ?: "CC"
            else -> label ?: ""
        }
    }

    /**
     * Height 720 gives "720p"; an unset height (Format.NO_VALUE) would show as "-1p".
     */
    fun Format.getQualityName(): String = "${height}p"

    /**
     * A null sample MIME type counts as not closed captions.
     */
    fun Format.isClosedCaptions(): Boolean = this.sampleMimeType?.let { mime ->
        mime == MimeTypes.APPLICATION_CEA608 ||
            mime == MimeTypes.APPLICATION_CEA708 ||
            mime == MimeTypes.APPLICATION_MP4CEA608
    } ?: false

    companion object
}
