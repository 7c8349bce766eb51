/*
 * Declares how tracking is reported: setting a scope, plus tracking screen events and clicks.
 */
package nl.pellatix.edition.overview.domain.tracking

interface OverviewTrackingRepository {
    fun setScope(scope: OverviewTrackingScope)

    fun trackScreenEvent(event: OverviewTrackingScreenEvent)

    fun trackClick(click: OverviewTrackingClick)
}
