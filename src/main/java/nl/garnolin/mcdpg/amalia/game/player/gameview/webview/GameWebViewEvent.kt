/*
 * Defines a closed set of events that a game web view can report, so a `when` over them can be
 * exhaustive. Events without a payload are singleton objects, and the others carry strings.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview

sealed interface GameWebViewEvent {
    data class Share(val text: String, val config: Map<*, *>) : GameWebViewEvent
    data class AdBreak(val type: String) : GameWebViewEvent
    data class OpenLink(val url: String) : GameWebViewEvent
    object InGameStarted : GameWebViewEvent
    object GameLoaded : GameWebViewEvent
    /**
     * value and unit are plain strings, and rank may be null; InGameResult has the same shape.
     */
    data class InGameProgress(val value: String, val unit: String, val rank: String?) :
        GameWebViewEvent

    data class InGameResult(val value: String, val unit: String, val rank: String?) :
        GameWebViewEvent

    object InGameCompleted : GameWebViewEvent
}
