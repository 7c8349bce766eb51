/*
 * Holds either no tracking scope or one scoped event, as a closed set of two states.
 */
package nl.pellatix.edition.feature.component.tracking.model

import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent

sealed class TrackingScopeState {
    data object Empty : TrackingScopeState()
    data class Scoped(val scope: FirebaseTrackingEvent) : TrackingScopeState()
}
