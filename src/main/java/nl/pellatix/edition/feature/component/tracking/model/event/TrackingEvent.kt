package nl.pellatix.edition.feature.component.tracking.model.event

/**
 * An event handed to the analytics dispatcher or a tracking delegate; its kind
 * ([FirebaseTrackingEvent], ...) decides where it goes.
 */
interface TrackingEvent
