package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data

/**
 * A data class holding information for the webview verifier of type [StaticUrlVerifier][nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.StaticUrlVerifier]
 *
 * @property originalUrl The URL the WebView was originally started on
 * @property currentUrl The latest URL the WebView was on
 */
@AmaliaMonitorDebugDataDsl
public data class AmaliaWebViewStaticDebugData(
    val originalUrl: String,
    val currentUrl: String
)
