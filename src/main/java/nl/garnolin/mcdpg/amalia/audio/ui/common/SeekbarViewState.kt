/*
 * Immutable seekbar display state; all fields default to false or zero.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.common

data class SeekbarViewState(
    val isVisible: Boolean = false,
    val isEnabled: Boolean = false,
    val max: Float = 0f,
    val progress: Float = 0f,
    val bufferedProgress: Float = 0f,
)
