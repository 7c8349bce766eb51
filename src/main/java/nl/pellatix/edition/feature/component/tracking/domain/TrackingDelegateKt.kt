/*
 * Extension shorthands that let an event track itself through a delegate, either with the required
 * scope or explicitly without it.
 */
@file:JvmName("TrackingDelegateKt")

package nl.pellatix.edition.feature.component.tracking.domain

import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent

fun TrackingEvent.trackWith(trackingDelegate: TrackingDelegate) {
    trackingDelegate.track(this)
}

fun TrackingEvent.trackWithoutScopeWith(trackingDelegate: TrackingDelegate) {
    trackingDelegate.track(this, requiredScope = false)
}
