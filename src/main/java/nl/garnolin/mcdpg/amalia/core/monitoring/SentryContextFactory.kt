/*
 * Assembles a SentryContext from the device id provider, the SDK and network settings and the
 * module registry. It takes the platform from the core settings and passes those same settings in
 * as their string form.
 */
package nl.garnolin.mcdpg.amalia.core.monitoring

import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.monitoring.sentry.SentryContext
import nl.garnolin.mcdpg.amalia.network.AmaliaNetworkModule
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.sdk.module.AmaliaModuleRegistry

internal class SentryContextFactory(
    private val deviceIdProvider: AmaliaDeviceIdProvider,
    private val coreModuleSettings: AmaliaCoreSettings,
    private val sdkSettings: AmaliaSdkSettings,
    private val networkSettings: AmaliaNetworkModule,
    private val moduleRegistry: AmaliaModuleRegistry
) {

    /**
     * Each call builds a new context; moduleSettings holds whatever the core settings' toString
     * returns at that moment.
     */
    fun create(): SentryContext {
        return SentryContext(
            deviceIdProvider = deviceIdProvider,
            sdkSettings = sdkSettings,
            networkSettings = networkSettings,
            moduleRegistry = moduleRegistry,
            maximaVersion = "TODO",
            moduleSettings = coreModuleSettings.toString(),
            platform = coreModuleSettings.platform,
        )
    }
}
