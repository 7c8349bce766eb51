/*
 * Builds the start parameter map once, at construction, from the config and the device id.
 */
package nl.garnolin.mcdpg.game.ui.gameview.data

import nl.garnolin.mcdpg.game.data.util.GameDeviceIdProvider

internal class PgsdkStartParamsProvider(
    private val config: AmaliaGameConfig,
    private val gameDeviceIdProvider: GameDeviceIdProvider,
) {
    /**
     * Later entries overwrite earlier ones, so a deeplink value beats a start param with the same
     * key, and appId and userId beat both.
     */
    val params: Map<String, String> = mutableMapOf<String, String>().apply {
        putAll(config.gameStartParams)
        putAll(config.deeplinkParams)
        this += "appId" to gameDeviceIdProvider.deviceId
        // With a null gigyaUserId no userId is added, and any userId from the two maps stays.
        config.gigyaUserId?.let { this += "userId" to it }
    }

    companion object
}
