package nl.pellatix.edition.repositories.analytics

import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.EventFactory

interface AnalyticsStateRepository {

    /**
     * Exposes the factory read-only; its user fields change with login state.
     */
    fun eventFactory(): EventFactory
}
