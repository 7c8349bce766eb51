/*
 * Wraps the shared device id provider.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.data

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider

public class GameDeviceIdProvider(
    private val deviceIdProvider: AmaliaDeviceIdProvider,
) {
    /**
     * Read once on first access, then cached.
     */
    public val deviceId: String by lazy { deviceIdProvider.deviceId }
}
