/*
 * Immutable snapshot of what the miniplayer renders.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.viewmodel

import nl.garnolin.mcdpg.amalia.miniplayer.ui.model.MiniplayerProgress

/**
 * Speed is held as a String, separate from the isSpeedActive flag.
 */
internal data class MiniplayerViewState(
    val image: String,
    val title: String,
    val progress: MiniplayerProgress,
    val isPlaying: Boolean,
    val isLoading: Boolean,
    val speed: String,
    val isSpeedActive: Boolean,
)
