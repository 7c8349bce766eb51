/*
 * Play, pause, stop and close icons for the miniplayer, each held as an Int.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.theme

internal data class MiniplayerIcons(
    val play: Int,
    val pause: Int,
    val stop: Int,
    val close: Int,
)
