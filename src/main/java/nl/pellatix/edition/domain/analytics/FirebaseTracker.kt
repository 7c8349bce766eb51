/*
 * Forwards app analytics events and privacy-wall consent state to an analytics tracker and a
 * user-profile SDK. On construction it sets the version and personalised-ads user properties, then
 * registers an observer that runs on each consent change. That observer updates the
 * personalised-ads property, hands property references to the static consent providers and sets
 * the SDK's consent. Events go through trackEvent, which builds a bundle with the injected event
 * factory, flattens it and logs it under the name found in its "event" key.
 */
package nl.pellatix.edition.domain.analytics

import android.os.Bundle

import be.pellatix.advertising.userprofile.UserProfileSDK
import be.pellatix.advertising.userprofile.base.model.Consent
import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import be.pellatix.advertising.userprofile.base.model.UserProfileEvent

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import nl.pellatix.edition.domain.analytics.consent.*
import nl.pellatix.edition.domain.analytics.dispatcher.manager.AnalyticsTracker
import nl.pellatix.edition.domain.analytics.events.AnalyticsEvent
import nl.pellatix.edition.domain.privacywall.PrivacyWallIntegration
import nl.pellatix.edition.repositories.analytics.EventFactory
import javax.inject.Inject

/**
 * A utility class that handles tracking analytics events.
 * @param privacyWallIntegration privacy integration
 * @param eventFactory factory to create analytics events.
 */
internal class FirebaseTracker @Inject constructor(
    privacyWallIntegration: PrivacyWallIntegration,
    val eventFactory: EventFactory,
    private val firebaseAnalytics: AnalyticsTracker,
    private val userProfileSDK: UserProfileSDK
) {
    init {
        // The version user property is set once per instance, before any consent handling.
        firebaseAnalytics.setUserProperty("app_version", "5.32.0")
        // Without an IAB consent string, personalised ads are reported as "false" whatever the
        // marketing flag holds; with one, the current marketing-consent flag is reported as "true"
        // or "false".
        if (privacyWallIntegration.iabConsentStringSource != null) {
            firebaseAnalytics.setUserProperty(
                "allow_personalized_ads",
                privacyWallIntegration::isMarketingConsentGivenSource.get().toString()
            )
        } else {
            firebaseAnalytics.setUserProperty("allow_personalized_ads", "false")
        }

        // Unlike the check at construction, this callback reports the marketing flag without
        // looking at the IAB consent string.
        privacyWallIntegration.addObserver {
            firebaseAnalytics.setUserProperty(
                "allow_personalized_ads",
                privacyWallIntegration::isMarketingConsentGivenSource.get().toString()
            )

            // Each provider receives a property reference on the privacy wall rather than a copied
            // value.
            ConsentStringVariableProvider.setConsentStringSource(privacyWallIntegration::consentStringSource)
            IsMarketingConsentGiven.setMarketingConsentGivenSource(privacyWallIntegration::isMarketingConsentGivenSource)
            IsFunctionalConsentGiven.setFunctionalConsentGivenSource(privacyWallIntegration::isFunctionalConsentGivenSource)
            IsAnalyticsConsentGiven.setAnalyticsConsentGivenSource(privacyWallIntegration::isAnalyticsConsentGivenSource)
            IsSocialMediaConsentGiven.setSocialMediaConsentGivenSource(privacyWallIntegration::isSocialMediaConsentGivenSource)
            IsPersonalisationConsentGiven.setPersonalisationConsentGivenSource(privacyWallIntegration::isContentRecommendationConsentGivenSource)

            IsIABPurpose1ConsentGiven.setIABPurpose1ConsentGivenSource(privacyWallIntegration::isTargetedAdvertisingPurpose1ConsentGivenSource)
            IsIABPurpose2ConsentGiven.setIABPurpose2ConsentGivenSource(privacyWallIntegration::isTargetedAdvertisingPurpose2ConsentGivenSource)
            IsIABPurpose3ConsentGiven.setIABPurpose3ConsentGivenSource(privacyWallIntegration::isTargetedAdvertisingPurpose3ConsentGivenSource)
            IsIABPurpose4ConsentGiven.setIABPurpose4ConsentGivenSource(privacyWallIntegration::isTargetedAdvertisingPurpose4ConsentGivenSource)
            IsIABPurpose7ConsentGiven.setIABPurpose7ConsentGivenSource(privacyWallIntegration::isTargetedAdvertisingPurpose7ConsentGivenSource)
            IsIABPurpose9ConsentGiven.setIABPurpose9ConsentGivenSource(privacyWallIntegration::isTargetedAdvertisingPurpose9ConsentGivenSource)
            IsIABPurpose10ConsentGiven.setIABPurpose10ConsentGivenSource(privacyWallIntegration::isTargetedAdvertisingPurpose10ConsentGivenSource)

            IsTargetedAdvertisingConsentGiven.setTargetedAdvertisingConsentGivenSource(privacyWallIntegration::isTargetedAdvertisingConsentGivenSource)

            // One targeted-advertising value fills all three arguments of the SDK's consent, so
            // they are always given or withheld together.
            val consentTargetedAdvertising = privacyWallIntegration.isTargetedAdvertisingConsentGivenSource
            userProfileSDK.consentManager.setConsent(
                UserProfileConsent(consentTargetedAdvertising, consentTargetedAdvertising, consentTargetedAdvertising)
            )
        }
    }

    /**
     * Tracks an analytics event in the analytics tracker(s)
     */
    fun trackEvent(event: AnalyticsEvent) {
        // If the event yields no data, nothing reaches the tracker and nothing is logged.
        eventData(event)?.let {
            // A bundle without an "event" entry is still sent, under the fallback name.
            val eventName = it.getString("event") ?: "Error_UnknownEvent"

            firebaseAnalytics.logEvent(eventName, it)

            // The log line is written only when a logger is configured; the tracker call above
            // does not depend on it.
            Tolbaaken.logger?.let { logger ->
                Tolbaaken.log(logger, null, "Tracking event `$eventName`: $it", null, TolbaakenLogLevel.Info)
            }
        }
    }

    /**
     * Bundle with event data restructured
     */
    private fun eventData(event: AnalyticsEvent): Bundle? {
        // The event data is flattened with "_" as the key separator before it reaches the tracker;
        // a null result from the event passes through as null.
        return event.createEventData(eventFactory)?.flattenByConcatenatingKeys("_")
    }
}
