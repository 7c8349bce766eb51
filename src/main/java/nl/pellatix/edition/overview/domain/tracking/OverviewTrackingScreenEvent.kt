/*
 * Screen events: a view carries its page view id, and leaving carries nothing.
 */
package nl.pellatix.edition.overview.domain.tracking

sealed class OverviewTrackingScreenEvent {
    data class View(val pageViewId: String) : OverviewTrackingScreenEvent()
    data object Leave : OverviewTrackingScreenEvent()
}
