/*
 * Wraps an optional backing PrivacyWallIntegration and forwards every property to it, answering
 * null, an empty string or false while none is installed. The wrapper keeps its own observers in
 * an ObservableBase. It subscribes its observer lambda to whichever backing integration is
 * current, so a change the backing reports reaches the wrapper's observers. Replacing the backing
 * through the setter unsubscribes from the old one, subscribes to the new one and notifies once.
 */
package nl.pellatix.edition.domain.privacywall

import nl.pellatix.edition.util.observer.ObservableBase

class PrivacyWallIntegrationSource(
    privacyWallConcrete: PrivacyWallIntegration? = null
) : PrivacyWallIntegration {

    /**
     * Re-entry guard: if notifying the wrapper's observers makes the backing report again within
     * the same call, the nested call is dropped instead of recursing.
     */
    private var notifying = false
    private val observableBase = ObservableBase()

    /**
     * Held in a val so that addObserver and removeObserver receive the identical function object;
     * a newly created lambda on each call would not be the one that was registered.
     */
    val observer: () -> Unit = {
        if (!notifying) {
            notifying = true
            notifyObservers()
            notifying = false
        }
    }

    var privacyWallConcrete: PrivacyWallIntegration? = privacyWallConcrete
        set(value) {
            // Detaches from the old backing before storing the new one. Assigning null still
            // notifies, so observers re-read and get the fallback values.
            field?.removeObserver(observer)
            field = value
            value?.addObserver(observer)
            notifyObservers()
        }

    /**
     * A property initializer writes the field directly without running the custom setter, so the
     * constructor's backing has to be subscribed here.
     */
    init {
        privacyWallConcrete?.addObserver(observer)
    }

    override val privacyUuid: String?
        get() =
            privacyWallConcrete?.privacyUuid

    override val privacyVersion: Int?
        get() =
            privacyWallConcrete?.privacyVersion

    /**
     * Narrows the interface's nullable type: a missing backing or a null string both become "".
     */
    override val consentStringSource: String
        get() =
            privacyWallConcrete?.consentStringSource.orEmpty()
    override val iabConsentStringSource: String?
        get() =
            privacyWallConcrete?.iabConsentStringSource

    /**
     * This and the other flags below read as false, meaning no consent, while no backing
     * integration is installed.
     */
    override val isFunctionalConsentGivenSource: Boolean
        get() =
            privacyWallConcrete?.isFunctionalConsentGivenSource ?: false

    override val isAnalyticsConsentGivenSource: Boolean
        get() =
            privacyWallConcrete?.isAnalyticsConsentGivenSource ?: false

    override val isContentRecommendationConsentGivenSource: Boolean
        get() =
            privacyWallConcrete?.isContentRecommendationConsentGivenSource ?: false

    override val isSocialMediaConsentGivenSource: Boolean
        get() =
            privacyWallConcrete?.isSocialMediaConsentGivenSource ?: false

    override val isMarketingConsentGivenSource: Boolean
        get() =
            privacyWallConcrete?.isMarketingConsentGivenSource ?: false

    override val isTargetedAdvertisingPurpose1ConsentGivenSource: Boolean
        get() =
            privacyWallConcrete?.isTargetedAdvertisingPurpose1ConsentGivenSource ?: false

    override val isTargetedAdvertisingPurpose2ConsentGivenSource: Boolean
        get() =
            privacyWallConcrete?.isTargetedAdvertisingPurpose2ConsentGivenSource ?: false

    override val isTargetedAdvertisingPurpose3ConsentGivenSource: Boolean
        get() =
            privacyWallConcrete?.isTargetedAdvertisingPurpose3ConsentGivenSource ?: false

    override val isTargetedAdvertisingPurpose4ConsentGivenSource: Boolean
        get() =
            privacyWallConcrete?.isTargetedAdvertisingPurpose4ConsentGivenSource ?: false

    override val isTargetedAdvertisingPurpose7ConsentGivenSource: Boolean
        get() =
            privacyWallConcrete?.isTargetedAdvertisingPurpose7ConsentGivenSource ?: false

    override val isTargetedAdvertisingPurpose9ConsentGivenSource: Boolean
        get() =
            privacyWallConcrete?.isTargetedAdvertisingPurpose9ConsentGivenSource ?: false

    override val isTargetedAdvertisingPurpose10ConsentGivenSource: Boolean
        get() =
            privacyWallConcrete?.isTargetedAdvertisingPurpose10ConsentGivenSource ?: false

    override val isTargetedAdvertisingConsentGivenSource: Boolean
        get() =
            privacyWallConcrete?.isTargetedAdvertisingConsentGivenSource ?: false

    override fun addObserver(o: () -> Unit) = observableBase.addObserver(o)

    override fun removeObserver(o: () -> Unit) = observableBase.removeObserver(o)

    /**
     * This call is public and skips the notifying guard. The setter and the observer lambda both
     * use it.
     */
    fun notifyObservers() = observableBase.notifyObservers()
}
