/*
 * Sends the older dispatcher's events to Firebase through an AnalyticsTracker and keeps the
 * personalized-ads user property in step with marketing consent. Construction sets the user
 * properties once and registers a consent observer. Each trackEvent call then builds, flattens,
 * names and logs one event.
 */
package nl.pellatix.edition.domain.analytics.dispatcher

import android.content.Context

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.edition.domain.analytics.GetActiveAbTestsUseCase
import nl.pellatix.edition.domain.analytics.consent.privacywall.PrivacyWallIntegration
import nl.pellatix.edition.domain.analytics.dispatcher.manager.AnalyticsTracker
import nl.pellatix.edition.integration.UserProfileHandler

/**
 * The Firebase tracker of this generation's dispatcher (written from its caller,
 * events/tracking/AnalyticsDispatcherFirebase; events/tracking/FirebaseTracker is the current one):
 * each bundle gets the factory's common properties and goes to [firebaseAnalytics] under its "event".
 */
class FirebaseTracker(
    context: Context,
    privacyWallIntegration: PrivacyWallIntegration,
    private val eventFactory: EventFactory,
    private val firebaseAnalytics: AnalyticsTracker,
    userProfileHandler: UserProfileHandler,
    getActiveAbTestsUseCase: GetActiveAbTestsUseCase,
) {
    init {
        firebaseAnalytics.setUserProperty("app_version", "5.32.0")
        firebaseAnalytics.setUserProperty(
            "allow_personalized_ads",
            privacyWallIntegration.isMarketingConsentGivenSource.toString()
        )
        // Re-reads the consent on every change, so the property follows later consent decisions
        // and not just the one at construction.
        privacyWallIntegration.addObserver {
            firebaseAnalytics.setUserProperty(
                "allow_personalized_ads",
                privacyWallIntegration.isMarketingConsentGivenSource.toString()
            )
        }
    }

    fun trackEvent(data: PrimitiveBundle) {
        // The event is built with the factory's common properties, then flattened with "_" passed
        // as the joining string before its name is read.
        val bundle = data.createEvent(eventFactory).flattenByConcatenatingKeys("_")
        // An event without the event key is still logged, under "Error_UnknownEvent", instead of
        // being dropped.
        val eventName = bundle.getString(AnalyticsEventConst.EVENT_KEY) ?: "Error_UnknownEvent"

        firebaseAnalytics.logEvent(eventName, bundle)
        // Logged after sending, with the flattened bundle as it was sent.
        Tolbaaken.log(TolbaakenLogLevel.Info) { "Tracking event `$eventName`: $bundle" }
    }
}
