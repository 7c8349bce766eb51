/*
 * Adds setters for login state and user tracking id to the event factory.
 */
package nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics

interface MutableEventFactory : EventFactory {

    fun setLoggedIn(loggedIn: Boolean)
    fun setUserTrackingId(userTrackingId: String?)
}
