package nl.garnolin.mcdpg.amalia.player.audio.statemachine.model

import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgressState

/**
 * An audio playback state that carries progress.
 */
sealed interface AmaliaAudioProgressState : AmaliaProgressState
