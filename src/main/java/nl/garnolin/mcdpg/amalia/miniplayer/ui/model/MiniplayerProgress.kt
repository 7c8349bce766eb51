/*
 * Miniplayer progress: a fraction when finite, otherwise a single unbounded marker.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.model

internal sealed interface MiniplayerProgress {
    data class Finite(val fraction: Float) : MiniplayerProgress
    object Infinite : MiniplayerProgress
}
