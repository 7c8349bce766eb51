package nl.selsaren.optoutadvertising.sdk

import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.consent.ConsentManager
import nl.selsaren.optoutadvertising.sdk.data.AdsCache
import nl.selsaren.optoutadvertising.sdk.di.ServiceLocator

/**
 * The (singleton) helper methods for the Opt Out Ads SDK
 */
object OptOutAdvertising {
    /**
     * Reading this before initialize throws UninitializedPropertyAccessException.
     */
    internal lateinit var publisherId: String
    /**
     * Stored as a Number, but consumers call toInt(), so 200.9 behaves as 200.
     */
    internal lateinit var lazyloadOffset: Number
    internal var gpsServicesEnabled: Boolean = false
    /**
     * Resolved from ServiceLocator when this object is first accessed.
     */
    private val adsCache: AdsCache = ServiceLocator.adsCache
    private val consentManager: ConsentManager = ServiceLocator.consentManager

    /**
     * Initialize the AdsSDK.
     *
     * @param publisherId Your publisher id
     * @param lazyloadOffset (optional) Lazy load offset, must not be negative
     * @param gpsEnabled (optional) Whether GPS services are enabled
     */
    fun initialize(
        publisherId: String,
        lazyloadOffset: Number = 200,
        gpsEnabled: Boolean = false,
    ) {
        // The check runs on the truncated value, so -0.5 becomes 0 and is accepted.
        if(lazyloadOffset.toInt() < 0) {
            throw UnsupportedOperationException("Lazy load offset can't be negative.")
        }
        this.publisherId = publisherId
        this.lazyloadOffset = lazyloadOffset
        // Routed through enableGpsServices, which callers can also use later to change the
        // setting.
        enableGpsServices(gpsEnabled)
    }

    /**
     * Register the given ad slots, each updated with the given custom parameters.
     *
     * @param adSlots Set of AdSlots to register
     * @param customParams (optional) Map of custom parameters applied to every ad slot
     */
    fun registerMultipleAdSlots(
        adSlots: Set<AdSlot>,
        customParams: Map<String, String> = emptyMap()
    ) {
        // Every slot receives the same params before registering. With the default empty map,
        // slots are registered after an update with no params.
        adsCache.registerAdSlots(adSlots.map { it.updateWithParams(customParams) })
    }

    /**
     * Update the Ad SDK with information about the transparency consent and if its needed or not
     * @param tcfString The databytes as string which are required for personalized ads
     * @param isGdprRequired Meaning if the user requires consent for personalized ads
     */
    fun updateTransparencyAndConsent(isGdprRequired: Boolean, tcfString: String) {
        consentManager.updateTransparencyAndConsent(isGdprRequired, tcfString)
    }

    /**
     * Enables or disables GPS services.
     */
    fun enableGpsServices(enable: Boolean) {
        gpsServicesEnabled = enable
    }
}
