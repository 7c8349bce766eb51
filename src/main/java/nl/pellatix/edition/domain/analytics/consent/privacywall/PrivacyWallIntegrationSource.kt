/*
 * Wraps a replaceable PrivacyWallIntegration and passes its consent values through. While no
 * wrapped source is set, it returns null, an empty string or false. The relay lambda is registered
 * on the wrapped source, so each change there is forwarded to this wrapper's own observers.
 * Replacing the wrapped source also notifies them, and a reentrancy flag stops a notification from
 * feeding back into itself.
 */
package nl.pellatix.edition.domain.analytics.consent.privacywall

import nl.pellatix.common.observer.Observable
import nl.pellatix.common.observer.ObservableBase

class PrivacyWallIntegrationSource(
    initialPrivacyWallConcrete: PrivacyWallIntegration? = null
): PrivacyWallIntegration, Observable {

    private val observableBase = ObservableBase()
    /**
     * True while a relayed notification is running, so a nested one triggered from an observer is
     * dropped rather than recursing.
     */
    private var notifying = false
    /**
     * Kept as one fixed instance because removeObserver on the old source must receive the same
     * lambda that was added.
     */
    val observer : () -> Unit = {
        if(!notifying){
            notifying = true
            notifyObservers()
            notifying = false
        }
    }

    /**
     * The setter detaches from the old source before attaching to the new one, so the old source
     * can no longer reach these observers. It then notifies even when the new value is null, which
     * lets observers re-read the fallback values.
     */
    var privacyWallConcrete : PrivacyWallIntegration? = initialPrivacyWallConcrete
        set(value) {
            field?.removeObserver(observer)
            field = value
            value?.addObserver(observer)
            notifyObservers()
        }

    /**
     * The property initializer bypasses the setter, so the first source is registered here, and no
     * notification is sent at construction.
     */
    init {
        initialPrivacyWallConcrete?.addObserver(observer)
    }

    override val privacyUuid: String?
        get() = privacyWallConcrete?.privacyUuid

    override val privacyVersion: Int?
        get() = privacyWallConcrete?.privacyVersion

    /**
     * Falls back to an empty string because the interface declares this value non-null.
     */
    override val consentStringSource: String
        get() = privacyWallConcrete?.consentStringSource ?: ""
    override val iabConsentStringSource: String?
        get() = privacyWallConcrete?.iabConsentStringSource

    /**
     * Each consent flag falls back to false, so no consent is reported while no source is set.
     */
    override val isFunctionalConsentGivenSource: Boolean
        get() = privacyWallConcrete?.isFunctionalConsentGivenSource ?: false

    override val isAnalyticsConsentGivenSource: Boolean
        get() = privacyWallConcrete?.isAnalyticsConsentGivenSource ?: false
    override val isContentRecommendationConsentGivenSource: Boolean
        get() = privacyWallConcrete?.isContentRecommendationConsentGivenSource ?: false
    override val isSocialMediaConsentGivenSource: Boolean
        get() = privacyWallConcrete?.isSocialMediaConsentGivenSource ?: false
    override val isMarketingConsentGivenSource: Boolean
        get() = privacyWallConcrete?.isMarketingConsentGivenSource ?: false

    override val isTargetedAdvertisingPurpose1ConsentGivenSource: Boolean
        get() = privacyWallConcrete?.isTargetedAdvertisingPurpose1ConsentGivenSource ?: false
    override val isTargetedAdvertisingPurpose2ConsentGivenSource: Boolean
        get() = privacyWallConcrete?.isTargetedAdvertisingPurpose2ConsentGivenSource ?: false
    override val isTargetedAdvertisingPurpose3ConsentGivenSource: Boolean
        get() = privacyWallConcrete?.isTargetedAdvertisingPurpose3ConsentGivenSource ?: false
    override val isTargetedAdvertisingPurpose4ConsentGivenSource: Boolean
        get() = privacyWallConcrete?.isTargetedAdvertisingPurpose4ConsentGivenSource ?: false
    override val isTargetedAdvertisingPurpose7ConsentGivenSource: Boolean
        get() = privacyWallConcrete?.isTargetedAdvertisingPurpose7ConsentGivenSource ?: false
    override val isTargetedAdvertisingPurpose9ConsentGivenSource: Boolean
        get() = privacyWallConcrete?.isTargetedAdvertisingPurpose9ConsentGivenSource ?: false
    override val isTargetedAdvertisingPurpose10ConsentGivenSource: Boolean
        get() = privacyWallConcrete?.isTargetedAdvertisingPurpose10ConsentGivenSource ?: false

    /**
     * The group value is taken from the wrapped source as is, not combined here from the
     * individual purpose flags.
     */
    override val isTargetedAdvertisingConsentGivenSource: Boolean
        get() = privacyWallConcrete?.isTargetedAdvertisingConsentGivenSource ?: false

    override fun addObserver(o: () -> Unit) {
        observableBase.addObserver(o)
    }

    override fun removeObserver(o: () -> Unit) {
        observableBase.removeObserver(o)
    }

    /**
     * Notifies only this wrapper's observers and never calls back into the wrapped source.
     */
    override fun notifyObservers() {
        observableBase.notifyObservers()
    }
}
