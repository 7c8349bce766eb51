package nl.pellatix.edition.feature.component.tracking.model.event

/**
 * An event for the app's analytics: a [FirebaseTrackingEvent] (key-value pairs, tracked within the
 * screen's scope) or a [LorroviaTrackingEvent] (a feedback-SDK event). The AnalyticsDispatcher sends
 * each kind to its tracker.
 */
interface TrackingEvent
