package nl.pellatix.edition.repositories.analytics

import nl.pellatix.edition.domain.analytics.dispatcher.AnalyticsScope
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.EventFactory

interface AnalyticsStateRepository {

    /**
     * Exposes the factory read-only; its user fields change with login state.
     */
    fun eventFactory(): EventFactory

    /**
     * The page scope of the older screens (dossier, PDF); the older dispatcher's events carry its properties.
     */
    val trackingScope: AnalyticsScope

    fun switchToTrackingScope(scope: AnalyticsScope)
}
