/*
 * Supplies constructor functions for each analytics provider, so AnalyticsRegistry can create
 * providers without depending on their concrete classes.
 */
package nl.pellatix.edition.domain.analytics

import android.content.Context

@Suppress("ktlint:standard:property-naming")
interface AnalyticsProviderFactory {
    val cimFactory: (Context, String) -> CimAnalytics
    val comscoreFactory: (Context, String, String) -> ComscoreAnalytics
    val facebookFactory: (Context, String, String, Boolean) -> FacebookAnalytics
    val snowplowFactory: (Context, String, String, String, String, () -> Boolean, () -> String) -> SnowplowAnalytics
}
