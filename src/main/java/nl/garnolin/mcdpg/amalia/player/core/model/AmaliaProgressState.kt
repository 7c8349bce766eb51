package nl.garnolin.mcdpg.amalia.player.core.model

/**
 * A playback state that carries progress.
 */
interface AmaliaProgressState {
    val progress: AmaliaProgress
}
