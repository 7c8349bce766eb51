/*
 * Supplies the factory functions that the older dispatcher's registry calls to start each tracker.
 * CIM and Comscore get small adapters around their libraries. Facebook uses its tracker's
 * constructor directly, and Snowplow reorders the arguments for its tracker.
 */
package nl.pellatix.edition.domain.analytics

import android.content.Context

import nl.pellatix.edition.domain.analytics.comscore.startComscore
import nl.pellatix.edition.domain.analytics.facebook_analytics.FacebookTracker
import nl.pellatix.edition.domain.analytics.snowplow.SnowplowTracker
import nl.pellatix.edition.feature.component.tracking.domain.tracker.cim.CimTrackerImpl

/**
 * The trackers the older dispatcher starts through its [AnalyticsRegistry] (written from its caller,
 * AnalyticsDispatcher): CIM on the Gemius tracker, Comscore, Facebook and Snowplow.
 */
class AnalyticsProviderFactorySelectives : AnalyticsProviderFactory {
    /**
     * Each call creates a new CimTrackerImpl; the returned object only forwards consent changes to
     * it.
     */
    override val cimFactory: (Context, String) -> CimAnalytics = { context, scriptId ->
        val cimTracker = CimTrackerImpl(context, scriptId)
        object : CimAnalytics {
            override fun setNecessaryConsentGiven(isNecessaryConsentGiven: Boolean) =
                cimTracker.updateConsent(isNecessaryConsentGiven)
        }
    }
    /**
     * Comscore starts as a side effect when the factory runs; the returned object has no methods
     * and only marks that it started.
     */
    override val comscoreFactory: (Context, String, String) -> ComscoreAnalytics = { context, publisherId, nsSite ->
        startComscore(publisherId, context.applicationContext, nsSite)
        object : ComscoreAnalytics {}
    }
    override val facebookFactory: (Context, String, String, Boolean) -> FacebookAnalytics = ::FacebookTracker
    /**
     * The arguments are reordered because the factory gives endpoint and schema before
     * consentSource, while the tracker takes consentSource first. For example, (c, url, id, ep,
     * sc, cs, pv) becomes (c, url, id, cs, ep, sc, pv).
     */
    override val snowplowFactory: (Context, String, String, String, String, () -> Boolean, () -> String) -> SnowplowAnalytics =
        { context, defaultPageUrl, snowplowAppId, endpoint, schema, consentSource, pageViewId ->
            SnowplowTracker(context, defaultPageUrl, snowplowAppId, consentSource, endpoint, schema, pageViewId)
        }
}
