/*
 * Converts between this enum and Media3's integer C.TRACK_TYPE constants in both directions.
 * Video, audio and text round-trip. Every other Media3 type becomes Unknown, and Unknown maps back
 * to TRACK_TYPE_UNKNOWN.
 */
package nl.garnolin.mcdpg.amalia.core.player.tracks

import androidx.media3.common.C

/**
 * The kind of a track the older player lists and selects.
 */
public enum class AmaliaTrackInfoType {
    Video,
    Audio,
    Subtitle,
    /**
     * Fallback for unmapped Media3 types; the track info factory rejects it.
     */
    Unknown,
}

internal fun AmaliaTrackInfoType.toExoTrackType(): @C.TrackType Int {
    return when (this) {
        AmaliaTrackInfoType.Video -> C.TRACK_TYPE_VIDEO
        AmaliaTrackInfoType.Audio -> C.TRACK_TYPE_AUDIO
        AmaliaTrackInfoType.Subtitle -> C.TRACK_TYPE_TEXT
        else -> C.TRACK_TYPE_UNKNOWN
    }
}

internal fun @C.TrackType Int.toAmaliaTrackInfoType(): AmaliaTrackInfoType {
    return when (this) {
        C.TRACK_TYPE_VIDEO -> AmaliaTrackInfoType.Video
        C.TRACK_TYPE_AUDIO -> AmaliaTrackInfoType.Audio
        C.TRACK_TYPE_TEXT -> AmaliaTrackInfoType.Subtitle
        else -> AmaliaTrackInfoType.Unknown
    }
}
