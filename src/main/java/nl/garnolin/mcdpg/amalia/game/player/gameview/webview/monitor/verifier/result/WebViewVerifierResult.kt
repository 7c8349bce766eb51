package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result

/**
 * The result of one web view verifier (local storage, screenshot).
 */
interface WebViewVerifierResult {
    val result: Any
}
