package nl.pellatix.edition.domain.analytics.facebook_analytics

import io.reactivex.subjects.PublishSubject

/**
 * Carries Facebook app events (maps with "method", "event_name" and their parameters) from where
 * they are raised to the FacebookTracker that is subscribed while an activity is resumed.
 */
object FacebookEventTransmitter {
    val facebookSubject: PublishSubject<MutableMap<String, Any>> = PublishSubject.create()
}
