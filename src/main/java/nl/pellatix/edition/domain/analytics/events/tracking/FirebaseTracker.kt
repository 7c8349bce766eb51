/*
 * Turns a FirebaseTrackingEvent into a Bundle and logs it to Firebase Analytics and to the debug
 * tracking use case. The event is combined with the factory's default tracking bundle through
 * prependBundle, checked against Firebase limits, and flattened with "_" as the key separator. The
 * "event" entry of the result supplies the logged event name.
 */
package nl.pellatix.edition.domain.analytics.events.tracking

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import com.google.firebase.analytics.FirebaseAnalytics
import com.q42.tolbaaken.Tolbaaken
import javax.inject.Inject
import nl.pellatix.edition.debug.tracking.domain.TrackDebugEventUseCase
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.EventFactory
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.utils.FirebaseEventLimit
import nl.pellatix.edition.feature.component.tracking.domain.tracker.analytics.utils.checkEventIsWithinLimits
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent

class FirebaseTracker @Inject constructor(
    private val eventFactory: EventFactory,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val trackDebugEvent: TrackDebugEventUseCase,
) {
    init {
        with(firebaseAnalytics) {
            setUserProperty("app_version", "7.29.2")
        }
    }

    fun trackEvent(event: FirebaseTrackingEvent) {
        val bundle = createValidBundleFromEvent(event)
        // A bundle without an "event" string is logged under an empty name instead of throwing.
        val eventName = bundle.getString("event").orEmpty()

        firebaseAnalytics.logEvent(eventName, bundle)
        trackDebugEvent(eventName, bundle)
        Tolbaaken.info("Tracking Firebase: `$eventName`: $bundle")
    }

    @VisibleForTesting
    fun createValidBundleFromEvent(event: FirebaseTrackingEvent): Bundle {
        val bundle = event
            .prependBundle(eventFactory.defaultTrackingBundle())

        // An out-of-limits bundle is only reported as an error; it is still flattened and sent.
        bundle.checkEventIsWithinLimits().also { eventLimit ->
            if (eventLimit is FirebaseEventLimit.Invalid) {
                Tolbaaken.error("Invalid tracking event: ${eventLimit.message}")
            }
        }

        return bundle.flattenByConcatenatingKeys("_")
    }

    fun updateConsent(isMarketingConsentGiven: Boolean) {
        with(firebaseAnalytics) {
            setUserProperty(
                "allow_personalized_ads",
                isMarketingConsentGiven.toString()
            )
        }

        // Collection is enabled whatever the consent value; only the allow_personalized_ads
        // property follows it.
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
    }
}
