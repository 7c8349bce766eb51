/*
 * Declares the one operation for sending an analytics event, and gives the companion's
 * SingletonHolder a factory that builds the Firebase-backed dispatcher from a Context. The factory
 * wires in an analytics registry, an event factory and the privacy wall integration.
 */
package nl.pellatix.edition.domain.analytics

import android.content.Context

import be.pellatix.android.news.mobilevk.R

import nl.pellatix.edition.domain.analytics.events.AnalyticsEvent
import nl.pellatix.edition.domain.privacywall.PrivacyWallIntegration
import nl.pellatix.edition.repositories.analytics.EventFactoryImpl
import nl.pellatix.edition.util.SingletonHolder

interface AnalyticsDispatcher {
    companion object : SingletonHolder<AnalyticsDispatcher, Context>({ context ->
        val analyticsRegistry = AnalyticsRegistry(AnalyticsProviderFactorySelectives())
        /**
         * The device class is "Tablet" when the isTablet boolean resource is true, otherwise
         * "Phone". The build type and brand name come from string resources.
         */
        val eventFactory = EventFactoryImpl(
            if (context.resources.getBoolean(R.bool.isTablet)) "Tablet" else "Phone",
            context.getString(R.string.analytics_app_build_type),
            context.getString(R.string.analytics_app_brand_name)
        )
        val privacyWallIntegration = PrivacyWallIntegration.getInstance(context)
        AnalyticsDispatcherFirebase(
            context = context,
            analyticsRegistry = analyticsRegistry,
            privacyWallIntegration = privacyWallIntegration,
            eventFactory = eventFactory
        )
    })

    fun trackEvent(event: AnalyticsEvent)
}
