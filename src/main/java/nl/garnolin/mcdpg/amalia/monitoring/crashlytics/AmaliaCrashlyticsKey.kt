/*
 * A closed set of Crashlytics custom keys, each carrying a producer for its startup value.
 */
package nl.garnolin.mcdpg.amalia.monitoring.crashlytics

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

public sealed class AmaliaCrashlyticsKey(internal val defaultValueProducer: (AmaliaKoinContext) -> Any?) {
    public object Version : AmaliaCrashlyticsKey({ "2025.16.0 (20251600)" })
    /**
     * Both flag producers ignore the Koin context and return false.
     */
    public object IsMediaBrowserInit : AmaliaCrashlyticsKey({ false })
    public object IsMediaBrowserCreated : AmaliaCrashlyticsKey({ false })

    public companion object
}
