package nl.garnolin.mcdpg.amalia.player.video.model

/**
 * The subtitle and video (quality) tracks the current stream offers.
 */
data class AmaliaVideoTracks(
    val subtitleTracks: List<AmaliaVideoTrack.SubtitleTrack>,
    val videoTracks: List<AmaliaVideoTrack.VideoTrack>
)
