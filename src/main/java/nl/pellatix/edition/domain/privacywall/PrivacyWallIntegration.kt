/*
 * Defines the consent values the app reads (an identifier, a policy version, two consent strings,
 * and per-category and per-purpose consent flags) and makes them observable so readers can react
 * to changes. The companion object keeps a PrivacyWallIntegrationSource in a SingletonHolder,
 * built with no backing integration. It hands that object out as the interface.
 * setConcreteInstance installs a backing integration through the holder's object, whose setter
 * then notifies that object's observers.
 */
package nl.pellatix.edition.domain.privacywall

import android.content.Context

import nl.pellatix.edition.util.SingletonHolder
import nl.pellatix.edition.util.observer.Observable

interface PrivacyWallIntegration : Observable {
    val privacyUuid: String?
    val privacyVersion: Int?

    val consentStringSource: String?
    val iabConsentStringSource: String?

    val isFunctionalConsentGivenSource: Boolean
    val isAnalyticsConsentGivenSource: Boolean
    val isContentRecommendationConsentGivenSource: Boolean
    val isSocialMediaConsentGivenSource: Boolean
    val isMarketingConsentGivenSource: Boolean

    val isTargetedAdvertisingPurpose1ConsentGivenSource: Boolean
    val isTargetedAdvertisingPurpose2ConsentGivenSource: Boolean
    val isTargetedAdvertisingPurpose3ConsentGivenSource: Boolean
    val isTargetedAdvertisingPurpose4ConsentGivenSource: Boolean
    val isTargetedAdvertisingPurpose7ConsentGivenSource: Boolean
    val isTargetedAdvertisingPurpose9ConsentGivenSource: Boolean
    val isTargetedAdvertisingPurpose10ConsentGivenSource: Boolean
    val isTargetedAdvertisingConsentGivenSource: Boolean

    companion object {
        private val privacyWallSingleton =
            SingletonHolder<PrivacyWallIntegrationSource, Context> { PrivacyWallIntegrationSource(null) }

        fun getInstance(context: Context): PrivacyWallIntegration = privacyWallSingleton.getInstance(context)

        fun setConcreteInstance(context: Context, privacyWallIntegration: PrivacyWallIntegration) {
            privacyWallSingleton.getInstance(context).privacyWallConcrete = privacyWallIntegration
        }
    }
}
