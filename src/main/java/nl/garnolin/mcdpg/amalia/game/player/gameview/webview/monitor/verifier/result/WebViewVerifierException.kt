package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result

/**
 * Exceptions that can occur during WebView verification.
 *
 * @param msg a message to describe the exception
 */
abstract class WebViewVerifierException(msg: String) : Exception(msg)
