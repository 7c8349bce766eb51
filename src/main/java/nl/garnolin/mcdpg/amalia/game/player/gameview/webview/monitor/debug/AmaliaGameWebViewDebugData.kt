/*
 * Describes one immutable snapshot of a game's web view debug information, built from the game
 * config plus nested states that start as loading or verifying. The web view moves from Loading to
 * Ready. Ready carries static web view data and two separate verification statuses, one for local
 * storage and one for screenshots. Each status stays Verifying until it becomes either
 * UnknownFailure or Ready with its data and error texts. Changes are made by copying, so a new
 * snapshot replaces the old one rather than changing it in place.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaPgsdkEventsDebugData
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewLocalStorageVerifiedDebugData
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewScreenshotVerifiedDebugData
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewStaticDebugData

/**
 * The debug data structure of the game
 *
 * - The debug data is registered in [AmaliaGameWebViewDebugRepository]
 * - [AmaliaGameWebViewDebugData] is wrapped in [AmaliaGameWebViewDebugState.Ready]
 *
 */
data class AmaliaGameWebViewDebugData(
    val gameConfig: AmaliaGameConfig,
    val webViewState: WebViewState = WebViewState.Loading,
    val pgsdkEvents: AmaliaPgsdkEventsDebugData = AmaliaPgsdkEventsDebugData()
) {
    /**
     * Loading is the default for a new snapshot and holds no data; only Ready carries the web view
     * details.
     */
    sealed interface WebViewState {
        object Loading : WebViewState
        data class Ready(
            val webViewDebugData: AmaliaWebViewStaticDebugData,
            val localStorageStatus: LocalStorageStatus = LocalStorageStatus.Verifying,
            val screenshotVerifyStatus: ScreenshotVerifyStatus = ScreenshotVerifyStatus.Verifying
        ) : WebViewState {
            /**
             * A Ready status can still hold errors, so a non-empty error list and Ready can occur
             * together.
             */
            sealed interface LocalStorageStatus {
                object UnknownFailure : LocalStorageStatus
                object Verifying : LocalStorageStatus
                data class Ready(
                    val localStorageDebugData: AmaliaWebViewLocalStorageVerifiedDebugData,
                    val errors: List<String>
                ) : LocalStorageStatus
            }

            sealed interface ScreenshotVerifyStatus {
                object UnknownFailure : ScreenshotVerifyStatus
                object Verifying : ScreenshotVerifyStatus
                data class Ready(
                    val screenshotVerifyDebugData: AmaliaWebViewScreenshotVerifiedDebugData,
                    val errors: List<String>
                ) : ScreenshotVerifyStatus
            }
        }
    }
}
