package nl.garnolin.mcdpg.amalia.player.video.model

/**
 * Both lists are mutable and untyped, so callers must cast each element.
 */
data class AmaliaVideoTracks(
    val subtitleTracks: MutableList<Any>,
    val videoTracks: MutableList<Any>
)
