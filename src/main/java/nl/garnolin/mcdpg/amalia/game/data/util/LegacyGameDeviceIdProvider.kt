package nl.garnolin.mcdpg.amalia.game.data.util

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.game.data.AmaliaGameDataModule
import nl.garnolin.mcdpg.amalia.util.platform.device.AmaliaAndroidDeviceSecureIdProvider

internal class LegacyGameDeviceIdProvider(
    private val module: AmaliaGameDataModule,
    private val androidDeviceSecureIdProvider: AmaliaAndroidDeviceSecureIdProvider,
    private val deviceIdProvider: AmaliaDeviceIdProvider
) {

    /**
     * The device ID used for games. When {#isLegacyGameDeviceIdEnabled} is set on the module,
     * the secure Android ID is used; otherwise it falls back to the Amalia device ID.
     */
    val deviceId: String by lazy {
        // Evaluated once, on first read. Later changes to the module flag do not change it, and a
        // null legacy ID falls back to the Amalia device ID.
        legacyDeviceId ?: deviceIdProvider.deviceId
    }

    /**
     * Unlike deviceId, this re-reads the module flag on every access.
     */
    val legacyDeviceId: String?
        get() = if (module.isLegacyGameDeviceIdEnabled) {
            androidDeviceSecureIdProvider.secureId
        } else {
            null
        }
}
