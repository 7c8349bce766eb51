package nl.garnolin.mcdpg.amalia.player.video.model

/**
 * A video playback state that carries the subtitle cues shown at its position.
 */
interface AmaliaVideoSubtitleState {
    val subtitleCues: AmaliaSubtitleCues?
}
