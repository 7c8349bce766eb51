/*
 * Creates each analytics provider at most once and keeps it for later calls. Every start method
 * first looks in initMap under the provider's class. It returns what it finds there. Otherwise it
 * builds the provider with the matching factory function and stores it under that class. The
 * factory functions come from the injected AnalyticsProviderFactory.
 */
package nl.pellatix.edition.domain.analytics

import android.content.Context

/**
 * Registries can be used to assure instances will be initialized only once.
 */
class AnalyticsRegistry(val factory: AnalyticsProviderFactory) {
    /**
     * Each factory function is read from the factory lazily, on the first start call that needs
     * it, not at construction.
     */
    private val comscoreFactory: (Context, String, String) -> ComscoreAnalytics by lazy { factory.comscoreFactory }
    private val snowplowFactory by lazy { factory.snowplowFactory }
    private val cimFactory by lazy { factory.cimFactory }
    private val facebookFactory by lazy { factory.facebookFactory }
    /**
     * One entry per provider class; after the first start call, later calls ignore their arguments
     * and return the stored instance.
     */
    private val initMap: MutableMap<Class<out AnalyticsProvider>, AnalyticsProvider> = mutableMapOf()

    fun startCim(
        context: Context,
        scriptId: String,
    ): CimAnalytics =
        (initMap[CimAnalytics::class.java] as? CimAnalytics)
            ?: cimFactory(context, scriptId).also {
                initMap[CimAnalytics::class.java] = it
            }

    fun startSnowplow(
        context: Context,
        defaultPageUrl: String,
        snowplowAppId: String,
        endpoint: String,
        schema: String,
        currentSnowPlowConsentSource: () -> Boolean,
        pageViewId: () -> String,
    ): SnowplowAnalytics =
        (initMap[SnowplowAnalytics::class.java] as? SnowplowAnalytics)
            ?: snowplowFactory(
                context,
                defaultPageUrl,
                snowplowAppId,
                endpoint,
                schema,
                currentSnowPlowConsentSource,
                pageViewId,
            )
                .also {
                    initMap[SnowplowAnalytics::class.java] = it
                }

    fun startComscore(
        context: Context,
        comscorePublisherId: String,
        comscoreNsSite: String,
    ): ComscoreAnalytics {
        return (initMap[ComscoreAnalytics::class.java] as? ComscoreAnalytics)
            ?: comscoreFactory(
                context,
                comscorePublisherId,
                comscoreNsSite,
            )
                .also {
                    initMap[ComscoreAnalytics::class.java] = it
                }
    }

    /**
     * marketingConsentGivenSource is a plain Boolean captured at creation, so later consent
     * changes do not reach a Facebook instance already stored.
     */
    fun startFacebook(
        context: Context,
        facebookAppId: String,
        facebookAppName: String,
        marketingConsentGivenSource: Boolean,
    ): FacebookAnalytics {
        return (initMap[FacebookAnalytics::class.java] as? FacebookAnalytics)
            ?: facebookFactory(
                context,
                facebookAppId,
                facebookAppName,
                marketingConsentGivenSource,
            )
                .also {
                    initMap[FacebookAnalytics::class.java] = it
                }
    }

    // Returns the cached provider of type T, or creates and caches it with the given block.
    private inline fun <reified T : AnalyticsProvider> onlyOnce(block: () -> T): T =
        (initMap[T::class.java] as? T) ?: block().also {
            initMap[T::class.java] = it
        }
}
