/*
 * Collects the crash keys whose default values AmaliaCrashlytics writes during setup. Each key is
 * a constructor parameter that defaults to its own singleton object.
 */
package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlyticsKey.IsMediaBrowserCreated
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlyticsKey.IsMediaBrowserInit
import nl.garnolin.mcdpg.amalia.monitoring.crashlytics.AmaliaCrashlyticsKey.Version

/**
 * Registry with all the custom crashlytics keys that should be initialized at startup
 */
public class AmaliaCrashlyticsCustomKeyRegistry(
    version: Version = Version,
    isMediaBrowserInit: IsMediaBrowserInit = IsMediaBrowserInit,
    isMediaBrowserCreated: IsMediaBrowserCreated = IsMediaBrowserCreated,
) {
    /**
     * The list order sets the write order in setup: version, then created, then init.
     */
    public val allKeys: List<AmaliaCrashlyticsKey> =
        listOf<AmaliaCrashlyticsKey>(version, isMediaBrowserCreated, isMediaBrowserInit)
}
