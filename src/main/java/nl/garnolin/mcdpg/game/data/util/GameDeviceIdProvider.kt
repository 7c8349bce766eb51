/*
 * Picks the device id the game data layer uses. When the legacy setting is on, it prefers the
 * Android secure id; otherwise it uses the SDK device id.
 */
package nl.garnolin.mcdpg.game.data.util

import nl.garnolin.mcdpg.amalia.sdk.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.util.platform.device.AmaliaAndroidDeviceSecureIdProvider
import nl.garnolin.mcdpg.game.data.AmaliaGameDataSettings

class GameDeviceIdProvider(
    private val settings: AmaliaGameDataSettings,
    private val androidDeviceSecureIdProvider: AmaliaAndroidDeviceSecureIdProvider,
    private val deviceIdProvider: AmaliaDeviceIdProvider
) {

    /**
     * Computed once on first read and then cached, so later settings changes do not change it; a
     * null legacy id falls back to the SDK id.
     */
    val deviceId: String by lazy { getLegacyDeviceId() ?: deviceIdProvider.deviceId }

    private fun getLegacyDeviceId(): String? {
        return if (settings.isLegacyGameDeviceIdEnabled) {
            androidDeviceSecureIdProvider.secureId
        } else {
            null
        }
    }

}
