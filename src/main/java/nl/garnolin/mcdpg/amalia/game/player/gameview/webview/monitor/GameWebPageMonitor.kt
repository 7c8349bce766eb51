/*
 * Follows a game web view from its creation to its page load, records debug state along the way
 * and reports problems through a callback the caller supplies. On creation it stores the config
 * and the first web view state, then starts a 5-second timeout in the caller's scope. On page load
 * it cancels that timeout, runs every verifier at the same time, reports failures and stores the
 * verified state. The timeout job is the only state shared by the two calls, so creation must come
 * first: if the page-loaded call comes earlier, the timeout started later is never cancelled and
 * still fires.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor

import android.webkit.WebView
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugData
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.AmaliaGameWebViewDebugRepository
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.GameWebViewDebugDataConverter
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.WebViewVerifier
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.LocalStorageVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.ScreenshotVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierResult
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class GameWebPageMonitor(
    private val webViewVerifiers: Set<WebViewVerifier>,
    private val debugRepository: AmaliaGameWebViewDebugRepository,
    private val debugDataConverter: GameWebViewDebugDataConverter,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher,
) {
    /**
     * Pending timeout from the latest creation call; it is cancelled when a page loads or a new
     * timeout starts, so at most one is pending.
     */
    private var timeoutJob: Job? = null

    fun monitorPgsdkEventSent(event: String) {
        debugRepository.addPgsdkEventSent(event)
    }

    fun monitorPgsdkEventReceived(event: String) {
        debugRepository.addPgsdkEventReceived(event)
    }

    fun monitorOnGameWebViewCreated(config: AmaliaGameConfig, webView: WebView, coroutineScope: CoroutineScope, onError: (GameWebPageMonitorException) -> Unit) {
        debugRepository.initConfig(config)

        val readyState = debugDataConverter.from(webView)
        debugRepository.updateWebViewState(readyState)

        // The job runs in the given scope, so cancelling that scope also stops the timeout.
        coroutineScope.startTimeoutJob(onError, webView)
    }

    suspend fun monitorOnGameWebPageLoaded(monitorSettings: AmaliaGameConfig.MonitorSettings, webView: WebView, onError: (GameWebPageMonitorException) -> Unit) {
        // Cancelling before verification means a slow verifier run cannot let the timeout fire
        // after the page has already loaded.
        timeoutJob?.cancel()

        // coroutineScope waits for every async child. If any verify call throws, the others are
        // cancelled and the exception reaches the caller, so no errors are reported and no state
        // is stored.
        val verifiedResults = coroutineScope {
            webViewVerifiers
                .map { verifier ->
                    // Put verifiers on async queue
                    async { verifier.verify(monitorSettings, webView) }
                }.awaitAll() // Await all verifiers
        }

        verifiedResults.reportErrors(webView, onError)

        // The debug state is built from all results, including failed ones.
        val readyState = debugDataConverter.from(webView, verifiedResults)
        debugRepository.updateWebViewState(readyState)
    }

    /**
     * A Failure wrapper means a verifier produced no result, and it is only logged; a Success
     * wrapper may still hold a verification failure that goes to onError.
     */
    private fun List<AmaliaResult<WebViewVerifierResult>>.reportErrors(
        webView: WebView,
        onError: (GameWebPageMonitorException) -> Unit,
    ) {
        this.forEach { wrappedResult ->
            when (wrappedResult) {
                is AmaliaResult.Failure -> this.log(wrappedResult.e.message, throwable = wrappedResult.e)
                is AmaliaResult.Success -> wrappedResult.value.reportException(onError, webView)
            }
        }
    }

    private fun WebViewVerifierResult.reportException(
        onError: (GameWebPageMonitorException) -> Unit,
        webView: WebView,
    ) {
        // A local storage failure calls onError once per exception it holds, so two exceptions
        // mean two calls. A screenshot failure calls it once, successes call nothing, and any
        // other result type throws.
        if (this is LocalStorageVerifiedResult.Failure) {
            this.exceptions.forEach {
                onError(GameWebPageMonitorException.from(webView, it))
            }
        } else if (this is ScreenshotVerifiedResult.Failure) {
            onError(GameWebPageMonitorException.from(webView, this.exception))
        } else if (this is LocalStorageVerifiedResult.Success || this is ScreenshotVerifiedResult.Success) {
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    // Reports a timeout error unless the page finishes loading before the delay ends
    private fun CoroutineScope.startTimeoutJob(
        onError: (GameWebPageMonitorException) -> Unit,
        webView: WebView,
    ) {
        val timeoutMillis = 5000L

        // Cancelling the previous job stops repeated creation calls from leaving two timeouts that
        // each report.
        timeoutJob?.cancel()
        // Launching on the main dispatcher makes onError run there; only the delay moves to the io
        // dispatcher.
        timeoutJob = launch(mainDispatcher) {
            withContext(ioDispatcher) {
                delay(timeoutMillis)
            }

            // Reached only if the job was not cancelled during the 5000 ms delay.
            onError.invoke(GameWebPageMonitorException.from(webView, GameWebPageTimeoutException(timeoutMillis)))
        }
    }

    companion object
}
