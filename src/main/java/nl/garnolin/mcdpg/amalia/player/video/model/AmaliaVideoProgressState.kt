package nl.garnolin.mcdpg.amalia.player.video.model

import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgressState

/**
 * A video playback state that carries progress.
 */
sealed interface AmaliaVideoProgressState : AmaliaProgressState
