/*
 * Builds the default properties for games destination analytics. Each provide call reads the
 * tablet flag from the injected hardware info and pairs it with a version string that is a fixed
 * literal, not read at runtime.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking

import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationDefaultProperties
import nl.garnolin.mcdpg.amalia.analytics.destination.games.GamesDestinationDefaultPropertiesProvider
import nl.garnolin.mcdpg.amalia.util.platform.device.HardwareInfo

public class GamesDestinationDefaultPropertiesProviderImpl(
    private val hardwareInfo: HardwareInfo
) : GamesDestinationDefaultPropertiesProvider {
    override fun provide(): GamesDestinationDefaultProperties = GamesDestinationDefaultProperties(
        isTablet = hardwareInfo.isTabletSize,
        amaliaVersion = "2025.16.0",
    )
}
