/*
 * Defines the contract for checks run against a game WebView using the given monitor settings.
 * ScreenshotVerifier implements it, and the outcome comes back wrapped in AmaliaResult.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier

import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierResult
import android.webkit.WebView

import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.ScreenshotVerifiedResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

interface WebViewVerifier {
    suspend fun verify(
        monitorSettings: AmaliaGameConfig.MonitorSettings,
        webView: WebView
    ): AmaliaResult<WebViewVerifierResult>
}
