/*
 * Checks whether a game's WebView is still changing by taking two screenshots five seconds apart
 * and comparing them. verify first checks that the settings support screenshot verification, then
 * runs checkScreenChanges. A difference below 2% becomes a Failure carrying
 * ScreenLoadingVerifierException; anything else becomes a Success. Both outcomes carry the second
 * screenshot. Captures run on mainDispatcher, while the wait and the comparison run on
 * ioDispatcher, and the optional bitmapLogger receives both screenshots.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier

import android.graphics.Bitmap
import android.webkit.WebView

import java.util.Locale

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import kotlin.time.Duration.Companion.seconds

import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.ScreenshotVerifiedResult
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result.WebViewVerifierException
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util.AmaliaDebugBitmapLogger
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util.capture
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util.compare
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

class ScreenshotVerifier(
    private val bitmapLogger: AmaliaDebugBitmapLogger?,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) : WebViewVerifier {
    companion object;

    override suspend fun verify(
        settings: AmaliaGameConfig.MonitorSettings,
        view: WebView
    ): AmaliaResult<ScreenshotVerifiedResult> {
        return try {
            // Throwing here sends unsupported settings into the generic catch below, so the caller
            // gets AmaliaResult.Failure instead of a verified result.
            if (!settings.isScreenshotVerificationSupported()) throw IllegalStateException("Screenshot verification is not supported.")

            val result = checkScreenChanges(view)
            val diff = 0.02f
            val scenario = ScreenshotVerifiedResult.Result(
                5000,
                diff,
                result.difference,
                result.secondScreenshot
            )
            // The comparison is strict, so a difference of exactly 0.02 counts as Success; for
            // example, 0.015 gives a Failure whose message reads "1.50% less than the threshold".
            val verified = when {
                result.difference < diff -> {
                    val exception =
                        ScreenLoadingVerifierException(
                            "Loading game is possibly stuck: The difference between the two screens between 5 seconds is with ${
                                getDifferenceInText(
                                    result.difference
                                )
                            }% less than the threshold of 2.0%"
                        )
                    ScreenshotVerifiedResult.Failure(scenario, exception)
                }

                else -> ScreenshotVerifiedResult.Success(scenario)
            }
            AmaliaResult.Success(verified)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of being
            // wrapped as a Failure by the Exception catch below.
            throw e
        } catch (e: Exception) {
            AmaliaResult.Failure(e)
        }
    }

    /**
     * Steps run in order: capture, log, wait, capture again, compare. Only the second bitmap is
     * returned; the first is used only for the comparison and logging.
     */
    private suspend fun checkScreenChanges(view: WebView): ScreenChangesResult {
        val first = captureOnMainThread(view)
        bitmapLogger?.logBitmap(
            "Game Debug: 1st screen",
            "Triggered on game loaded.",
            first
        )
        withContext(ioDispatcher) {
            delay(5.seconds)
        }
        val second = captureOnMainThread(view)
        val difference = withContext(ioDispatcher) {
            first.compare(second)
        }
        bitmapLogger?.logBitmap(
            "Game Debug: 2nd screen",
            "5 seconds after 1st screen. Difference ${getDifferenceInText(difference)}%",
            second
        )
        view.log("Screen difference: $difference")
        return ScreenChangesResult(second, difference)
    }

    /**
     * Turns a fraction into a percentage with two decimals, using Locale.ROOT so the decimal
     * separator does not depend on device locale; for example, 0.0123 becomes "1.23".
     */
    private fun getDifferenceInText(percentage: Float) =
        "%.2f".format(Locale.ROOT, percentage * 100)

    /**
     * WebView must be accessed on the UI thread, so each capture switches to mainDispatcher even
     * when called from ioDispatcher work.
     */
    private suspend fun captureOnMainThread(view: WebView): Bitmap = withContext(mainDispatcher) {
        view.capture()
    }

    private data class ScreenChangesResult(
        val secondScreenshot: Bitmap,
        val difference: Float
    )

    data class ScreenLoadingVerifierException(override val message: String) :
        WebViewVerifierException(message)
}
