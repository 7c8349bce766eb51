package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data

import android.graphics.Bitmap

/**
 * A data class holding information for the webview verifier of type [ScreenshotVerifier][nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.ScreenshotVerifier]
 *
 * @property compareIntervalMillis The interval between the taking of 2 consecutive screenshots
 * @property diffThreshold Threshold value between the 2 consecutive screenshot that we do not allow
 * @property diff The difference between the 2 latest consecutive screenshots
 * @property secondScreenshot The latest screenshot
 */
@AmaliaMonitorDebugDataDsl
public data class AmaliaWebViewScreenshotVerifiedDebugData(
    val compareIntervalMillis: Int,
    val diffThreshold: Float,
    val diff: Float,
    val secondScreenshot: Bitmap
)
