/*
 * Groups the handlers for game start, completion, sharing and opening an external link.
 */
package nl.garnolin.mcdpg.game.ui.gameview

internal data class GameWebViewCallbacks(
    val onGameStarted: () -> Unit,
    val onGameCompleted: () -> Unit,
    val onShare: (String) -> Unit,
    val onOpenExternalLink: (String) -> Unit,
)
