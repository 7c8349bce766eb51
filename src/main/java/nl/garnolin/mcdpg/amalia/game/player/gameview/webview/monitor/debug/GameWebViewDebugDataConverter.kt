/*
 * Turns a WebView and the outcomes of its verifiers into the Ready debug state of the web view.
 * The static part comes from the WebView's URLs. Each verification status is chosen on its own by
 * scanning the result list for the first successful result of its own type and converting that
 * result field by field. A failed AmaliaResult, or a result of the other type, is skipped, and
 * when nothing matches the status is UnknownFailure. A verifier result that is itself a Failure
 * still yields a Ready status, with its exceptions turned into error texts.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug

import android.webkit.WebView

import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewLocalStorageVerifiedDebugData
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewScreenshotVerifiedDebugData
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewStaticDebugData
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.LocalStorageVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.ScreenshotVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * This is a converter class, it converts a [WebView] and its [AmaliaResult]s to [AmaliaGameWebViewDebugData.WebViewState.Ready]
 */
class GameWebViewDebugDataConverter {
    /**
     * Example: for results [a failed AmaliaResult, a Success holding a
     * ScreenshotVerifiedResult.Failure], the local storage status is UnknownFailure and the
     * screenshot status is Ready with one error entry.
     */
    fun from(
        webView: WebView,
        verifyResults: List<AmaliaResult<WebViewVerifierResult>>
    ): AmaliaGameWebViewDebugData.WebViewState.Ready {
        return AmaliaGameWebViewDebugData.WebViewState.Ready(
            webViewDebugData = toWebViewStaticData(webView),
            localStorageStatus = getLocalStorageStatus(verifyResults),
            screenshotVerifyStatus = getScreenshotVerifyStatus(verifyResults)
        )
    }

    /**
     * Creates a simple [AmaliaGameWebViewDebugData.WebViewState.Ready], whose verify statuses are still verifying
     */
    fun from(webView: WebView): AmaliaGameWebViewDebugData.WebViewState.Ready {
        return AmaliaGameWebViewDebugData.WebViewState.Ready(
            webViewDebugData = toWebViewStaticData(webView)
        )
    }

    fun getLocalStorageStatus(
        results: List<AmaliaResult<WebViewVerifierResult>>
    ): AmaliaGameWebViewDebugData.WebViewState.Ready.LocalStorageStatus {
        // The first matching success wins, so any later local storage results are ignored, and an
        // empty list returns UnknownFailure.
        for (result in results) {
            if (result is AmaliaResult.Success) {
                val value = result.value
                if (value is LocalStorageVerifiedResult) {
                    return toLocalStorageStatus(value)
                }
            }
        }
        // No successful local storage verification was found among the results
        return AmaliaGameWebViewDebugData.WebViewState.Ready.LocalStorageStatus.UnknownFailure
    }

    fun getScreenshotVerifyStatus(
        results: List<AmaliaResult<WebViewVerifierResult>>
    ): AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus {
        // This is the same scan as for local storage: the first successful
        // ScreenshotVerifiedResult wins, and an empty or unmatched list gives UnknownFailure.
        for (result in results) {
            if (result is AmaliaResult.Success) {
                val value = result.value
                if (value is ScreenshotVerifiedResult) {
                    return toScreenshotVerifyStatus(value)
                }
            }
        }
        // No successful screenshot verification was found among the results
        return AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus.UnknownFailure
    }

    // CONVERTERS

    fun toWebViewStaticData(
        webView: WebView
    ): AmaliaWebViewStaticDebugData {
        // Null URLs from the WebView are stored as empty strings.
        return AmaliaWebViewStaticDebugData(
            originalUrl = webView.originalUrl ?: "",
            currentUrl = webView.url ?: ""
        )
    }

    fun toLocalStorageStatus(
        value: LocalStorageVerifiedResult
    ): AmaliaGameWebViewDebugData.WebViewState.Ready.LocalStorageStatus.Ready {
        return AmaliaGameWebViewDebugData.WebViewState.Ready.LocalStorageStatus.Ready(
            localStorageDebugData = toLocalStorageDebugData(value.result),
            errors = when (value) {
                is LocalStorageVerifiedResult.Failure -> {
                    // One error text is produced per exception, in the order of the exceptions
                    // list, so an empty exceptions list gives Ready with no errors.
                    value.exceptions.map { exception ->
                        exception.toString()
                    }
                }
                else -> {
                    // Any result that is not a Failure reports no errors.
                    emptyList()
                }
            }

        )
    }

    fun toLocalStorageDebugData(
        value: LocalStorageVerifiedResult.Result
    ): AmaliaWebViewLocalStorageVerifiedDebugData {
        // Copies the four fields one to one, so the debug data shows the verifier's values without
        // rounding or checks.
        return AmaliaWebViewLocalStorageVerifiedDebugData(
            isEnabled = value.isEnabled,
            isOperational = value.isOperational,
            sizeInKb = value.sizeInKb,
            maxRecommendedSizeInKb = value.maxRecommendedSizeInKb
        )
    }

    fun toScreenshotVerifyStatus(
        value: ScreenshotVerifiedResult
    ): AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus.Ready {
        return AmaliaGameWebViewDebugData.WebViewState.Ready.ScreenshotVerifyStatus.Ready(
            screenshotVerifyDebugData = toScreenshotVerifyDebugData(value.result),
            errors = when (value) {
                is ScreenshotVerifiedResult.Failure -> {
                    // The screenshot Failure carries a single exception, so the error list holds
                    // exactly one entry.
                    listOf(value.exception.toString())
                }
                else -> {
                    emptyList()
                }
            }
        )
    }

    fun toScreenshotVerifyDebugData(
        value: ScreenshotVerifiedResult.Result
    ): AmaliaWebViewScreenshotVerifiedDebugData {
        // Copies the compare interval, threshold, measured diff and second screenshot unchanged.
        return AmaliaWebViewScreenshotVerifiedDebugData(
            compareIntervalMillis = value.compareIntervalMillis,
            diffThreshold = value.diffThreshold,
            diff = value.diff,
            secondScreenshot = value.secondScreenshot
        )
    }
}
