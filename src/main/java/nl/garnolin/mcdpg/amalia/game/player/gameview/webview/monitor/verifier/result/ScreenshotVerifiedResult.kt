package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result

import android.graphics.Bitmap

/**
 * Models the direct output of the [nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.ScreenshotVerifier].
 */
sealed class ScreenshotVerifiedResult : WebViewVerifierResult {
    /**
     * Successful screenshot verification result.
     *
     * @param result the result of the screenshot verification
     */
    data class Success(override val result: Result) : ScreenshotVerifiedResult()

    /**
     * Erroneous screenshot verification result.
     *
     * @param result the result of the screenshot verification
     * @param exception the exception that occurred during the screenshot verification
     */
    data class Failure(
        override val result: Result,
        val exception: WebViewVerifierException
    ) : ScreenshotVerifiedResult()

    /**
     * Value object for the result of the screenshot verification.
     */
    data class Result(
        val compareIntervalMillis: Int,
        val diffThreshold: Float,
        val diff: Float,
        val secondScreenshot: Bitmap
    )

    /**
     * Gets the result of the screenshot verification.
     *
     * @return the result of the screenshot verification which contains:
     *    * [compareIntervalMillis] the interval in milliseconds between the two screenshots
     *    * [diffThreshold] the threshold for the difference between the two screenshots
     *    * [diff] the difference between the two screenshots
     *    * [secondScreenshot] the second screenshot
     */
    abstract override val result: Result
}
