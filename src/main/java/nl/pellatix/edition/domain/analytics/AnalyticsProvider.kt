package nl.pellatix.edition.domain.analytics

/**
 * A tracker the [AnalyticsRegistry] starts once and keeps by its type (written from the registry and the
 * trackers that implement the types below).
 */
interface AnalyticsProvider

interface CimAnalytics : AnalyticsProvider {
    fun setNecessaryConsentGiven(isNecessaryConsentGiven: Boolean)
}

interface ComscoreAnalytics : AnalyticsProvider

interface FacebookAnalytics : AnalyticsProvider {
    fun setMarketingConsent(isMarketingConsentGiven: Boolean)
}

interface SnowplowAnalytics : AnalyticsProvider
