/*
 * Builds the report sent when screenshot checks find a stuck screen, combining the later
 * screenshot with log data.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data.converter

import nl.garnolin.mcdpg.amalia.destination.games.player.data.model.ScreenStuckPayload
import nl.garnolin.mcdpg.amalia.game.player.data.model.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data.AmaliaWebViewScreenshotVerifiedDebugData

public class ScreenStuckPayloadConverter(
    private val gameConfigLogConverter: GameConfigLogConverter,
) {

    /**
     * The screenshot fields go in as strings and are added after the config log. None of their
     * keys appear in that log, so no entry is overwritten.
     */
    public fun from(gameConfig: AmaliaGameConfig, screenshotDebugData: AmaliaWebViewScreenshotVerifiedDebugData): ScreenStuckPayload = ScreenStuckPayload(
        image = screenshotDebugData.secondScreenshot,
        log = gameConfigLogConverter.from(gameConfig) + mapOf(
            "compareIntervalMillis" to screenshotDebugData.compareIntervalMillis.toString(),
            "diffThreshold" to screenshotDebugData.diffThreshold.toString(),
            "diff" to screenshotDebugData.diff.toString(),
        ),
    )
}
