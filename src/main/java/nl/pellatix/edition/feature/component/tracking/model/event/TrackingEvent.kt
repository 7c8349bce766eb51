package nl.pellatix.edition.feature.component.tracking.model.event

/**
 * An event for the AnalyticsDispatcher: a [FirebaseTrackingEvent] (sent with the screen's scope
 * unless tracked without it) or a [LorroviaTrackingEvent]. Send one with trackWith or
 * trackWithoutScopeWith.
 */
interface TrackingEvent
