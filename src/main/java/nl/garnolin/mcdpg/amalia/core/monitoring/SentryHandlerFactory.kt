/*
 * Creates a SentryHandler from the Android context, device id provider, SDK settings and a
 * SentryContext. It also passes the analytics flag from the core logging settings and the sentry
 * section of the config held by AmaliaConfigManager.
 */
package nl.garnolin.mcdpg.amalia.core.monitoring

import android.content.Context
import nl.garnolin.mcdpg.amalia.core.AmaliaCoreSettings
import nl.garnolin.mcdpg.amalia.core.core.cache.AmaliaConfigManager
import nl.garnolin.mcdpg.amalia.monitoring.sentry.SentryContext
import nl.garnolin.mcdpg.amalia.monitoring.sentry.SentryHandler
import nl.garnolin.mcdpg.amalia.sdk.AmaliaSdkSettings
import nl.garnolin.mcdpg.amalia.sdk.deviceid.AmaliaDeviceIdProvider

internal class SentryHandlerFactory(
    private val context: Context,
    private val deviceIdProvider: AmaliaDeviceIdProvider,
    private val coreModuleSettings: AmaliaCoreSettings,
    private val sdkSettings: AmaliaSdkSettings,
    private val sentryContext: SentryContext,
) {
    /**
     * The sentry config is read from AmaliaConfigManager on each call, so the handler gets the
     * config that is current when create runs.
     */
    fun create(): SentryHandler {
        return SentryHandler(
            context,
            deviceIdProvider,
            coreModuleSettings.logging.analyticsEnabled,
            sdkSettings,
            sentryContext,
            AmaliaConfigManager.config.sentry
        )
    }
}
