/*
 * Decides when to ask the user to report a stuck game screen, and sends that report. Debug states
 * from the current game web view become a payload only when screenshot verification has finished
 * with errors. That payload, the request permission from the state usecase and a local reported
 * flag combine into the prompt flag. Each of the three public actions sets the flag, which hides
 * the prompt for the life of this instance. Only markStopAskingForReport also tells the state
 * usecase to stop requesting.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.AmaliaGamesDestinationReporting
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.AmaliaGameStuckReportRequestStateUsecase
import nl.garnolin.mcdpg.amalia.destination.games.player.data.converter.ScreenStuckPayloadConverter
import nl.garnolin.mcdpg.amalia.destination.games.player.data.model.ScreenStuckPayload
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugData
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugState

internal class ReportScreenStuckUsecase(
    private val debugDataUsecase: CurrentGameWebDebugDataUsecase,
    private val reporting: AmaliaGamesDestinationReporting,
    private val converter: ScreenStuckPayloadConverter,
    private val stateUsecase: AmaliaGameStuckReportRequestStateUsecase
) {
    /**
     * Starts false and is only ever set to true, so once the user reports, ignores or stops, the
     * prompt stays off for this instance.
     */
    private val isReported = MutableStateFlow(false)

    /**
     * Declared before askForReportScreenStuck because properties initialise in order, and combine
     * reads this flow when that property is built.
     */
    private val screenStuckFlow: Flow<ScreenStuckPayload?> = getScreenStuckFlow()

    // Ask only while requests are allowed, a stuck screen is detected and it was not reported yet.
    val askForReportScreenStuck: Flow<Boolean> = combine(
        stateUsecase.shouldRequest,
        screenStuckFlow,
        isReported
    ) { shouldRequest, payload, isReported ->
        shouldRequest && payload != null && !isReported
    }.distinctUntilChanged()

    suspend fun reportScreenStuck() {
        // Set before reporting so the prompt turns off at once, even if no payload is found.
        isReported.value = true
        // Collects the flow again and takes its first value; a null payload, meaning no
        // verification errors, sends nothing.
        screenStuckFlow.firstOrNull()?.let { payload ->
            reporting.reportImage("screen_stuck", payload.image, payload.log)
        }
    }

    suspend fun markStopAskingForReport() {
        // Besides hiding the prompt here, records the stop in the state usecase, whose
        // shouldRequest flow also gates the prompt.
        isReported.value = true
        stateUsecase.markStopRequest()
    }

    fun ignoreReport() {
        isReported.value = true
    }

    // Emits a payload when the screenshot verification of a ready web view reports errors, otherwise null.
    private fun getScreenStuckFlow(): Flow<ScreenStuckPayload?> {
        return debugDataUsecase.data.filter { debugState ->
            (debugState as AmaliaGameWebViewDebugState.Ready).data.webViewState is AmaliaGameWebViewDebugData.WebViewState.Ready
        }.map { debugState ->
            val readyDebugState = debugState as AmaliaGameWebViewDebugState.Ready
            val webState = readyDebugState.data.webViewState

            when (val screenshotVerifyState =
                (webState as AmaliaGameWebViewDebugData.WebViewState.Ready).screenshotVerifyStatus) {
                // A failed or still-running verification gives no payload, so no prompt is shown.
                AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus.UnknownFailure -> null
                AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus.Verifying -> null
                is AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus.Ready -> {
                    if (screenshotVerifyState.errors.isEmpty()) {
                        null
                    } else {
                        // Errors were found, so the payload is built from the game config and the
                        // verification debug data; its image and log are what reportScreenStuck
                        // sends.
                        converter.from(readyDebugState.data.gameConfig, screenshotVerifyState.screenshotVerifyDebugData)
                    }
                }
            }
        }
    }
}
