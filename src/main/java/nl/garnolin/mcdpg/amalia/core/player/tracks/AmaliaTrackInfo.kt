/*
 * Turns a Media3 track group and one of its formats into a flat record for listing and selecting
 * tracks. The factory converts the group's integer type to AmaliaTrackInfoType and picks a
 * builder: video and audio share one that copies bitrate and frame rate, while subtitles get zero
 * for both. The display name comes from the format's height for video, from its label plus a
 * closed-caption marker for subtitles, and is empty for audio.
 */
package nl.garnolin.mcdpg.amalia.core.player.tracks

import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks

public data class AmaliaTrackInfo(
    public val type: AmaliaTrackInfoType,
    public val group: TrackGroup,
    public val index: Int,
    public val locale: String,
    public val name: String,
    public val bitrate: Long,
    private val fps: Float,
) {
    public class Factory {
        /**
         * Any group type other than video, audio or text maps to Unknown and throws
         * IllegalArgumentException, so callers must skip such groups first.
         */
        public fun createTrackInfo(index: Int, group: Tracks.Group, format: Format): AmaliaTrackInfo {
            return when (group.type.toAmaliaTrackInfoType()) {
                AmaliaTrackInfoType.Video, AmaliaTrackInfoType.Audio -> createVideoTrackInfo(index, group, format)
                AmaliaTrackInfoType.Subtitle -> createSubtitleTrackInfo(index, group, format)
                else -> throw IllegalArgumentException("Invalid type")
            }
        }

        /**
         * Subtitle formats are not read for bitrate or frame rate; both are fixed at zero.
         */
        private fun createSubtitleTrackInfo(index: Int, group: Tracks.Group, format: Format): AmaliaTrackInfo {
            return AmaliaTrackInfo(
                group.type.toAmaliaTrackInfoType(),
                group.mediaTrackGroup,
                index,
                format.language ?: "",
                toName(format, group.type.toAmaliaTrackInfoType()),
                0L,
                0.0f
            )
        }

        /**
         * Also builds audio entries, whose name is empty. Media3 reports an unknown averageBitrate
         * or frameRate as Format.NO_VALUE, so these fields can hold -1.
         */
        private fun createVideoTrackInfo(index: Int, group: Tracks.Group, format: Format): AmaliaTrackInfo {
            return AmaliaTrackInfo(
                group.type.toAmaliaTrackInfoType(),
                group.mediaTrackGroup,
                index,
                format.language ?: "",
                toName(format, group.type.toAmaliaTrackInfoType()),
                format.averageBitrate.toLong(),
                format.frameRate
            )
        }

        private fun toName(format: Format, type: AmaliaTrackInfoType): String {
            var name = ""
            when (type) {
                AmaliaTrackInfoType.Video -> {
                    // Height 720 gives "720p"; an unknown height (NO_VALUE) gives "-1p".
                    name = format.height.toString() + "p"
                }

                AmaliaTrackInfoType.Subtitle -> {
                    // Label "English" on a CEA-708 track gives "English CC". With no label, the
                    // result is " CC" with a leading space.
                    name = (format.label ?: "") + (if (isClosedCaptions(format)) " CC" else "")
                }

                else -> {
                }
            }
            return name
        }

        /**
         * Only these three CEA mime types get the CC suffix; other text formats do not.
         */
        private fun isClosedCaptions(format: Format): Boolean {
            return format.sampleMimeType == MimeTypes.APPLICATION_CEA608
                    || format.sampleMimeType == MimeTypes.APPLICATION_CEA708
                    || format.sampleMimeType == MimeTypes.APPLICATION_MP4CEA608
        }

        public companion object
    }
}
