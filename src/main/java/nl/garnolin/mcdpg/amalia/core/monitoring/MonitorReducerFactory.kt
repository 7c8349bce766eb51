/*
 * Builds a MonitorReducer for the injected monitor, with its logging switch taken from the core
 * settings' analytics flag.
 */
package nl.garnolin.mcdpg.amalia.core.monitoring

import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.monitoring.generic.Monitor

internal class MonitorReducerFactory(
    private val monitor: Monitor,
    private val coreModuleSettings: AmaliaCoreSettings
) {

    fun create(): MonitorReducer {
        return MonitorReducer(
            monitor,
            coreModuleSettings.logging.analyticsEnabled
        )
    }
}
