/*
 * Answers ad-related consent questions using a ConsentProvider's custom permissions when one is
 * set, and otherwise a locally held Consents value. That local value starts with every flag false
 * and is replaced as a whole by updateConsent. Once setProvider has been called, every getter asks
 * the provider, and the Consents value is no longer read.
 */
package be.pellatix.advertising.banner.base.domain

import be.pellatix.advertising.banner.base.model.Consents

import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

class ConsentsManager {

    /**
     * Stays null until setProvider runs; while it is null, each getter below falls back to
     * consent.
     */
    private var consentProvider: ConsentProvider? = null

    private val SHARE_AD_TARGETING_PARAMS = "share-ad-targeting-params"
    private val SHARE_AD_DEVICE_TARGETING_PARAMS = "share-ad-device-targeting-params"
    private val SHARE_AD_DEVICE_PROPERTIES = "share-ad-device-properties"
    private val SHOW_GOOGLE_ADS= "show-google-ads"
    private val AD_FREE = "ad-free"

    private var consent = Consents(
       storeAndOrAccessInfoAllowed = false,
       selectBasicAdsAllowed = false,
       createPersonalizedAdsProfileAllowed = false,
       selectPersonalisedAdsAllowed = false,
       measureAdPerformanceAllowed = false,
       applyMarketResearchAllowed = false,
       developAndImproveProductsAllowed = false,
   )

    fun updateConsent(consent: Consents) {
        this.consent = consent
    }

    fun setProvider(consentProvider: ConsentProvider) {
        this.consentProvider = consentProvider
    }

    val shareAdDeviceProperties: Boolean get() {
        // Device properties and device targeting parameters both fall back to the same
        // canUseDeviceClass flag.
        return consentProvider?.hasCustomPermission(SHARE_AD_DEVICE_PROPERTIES) ?: consent.canUseDeviceClass
    }

    val shareAdDeviceTargetingParameters: Boolean get() {
        return consentProvider?.hasCustomPermission(SHARE_AD_DEVICE_TARGETING_PARAMS) ?: consent.canUseDeviceClass
    }

    val canShowGoogleAds: Boolean get() {
        return consentProvider?.hasCustomPermission(SHOW_GOOGLE_ADS) ?: consent.canShowGoogleAds
    }

    val isTargetedAdsEnabled: Boolean get() {
        return consentProvider?.hasCustomPermission(SHARE_AD_TARGETING_PARAMS) ?: consent.isTargetedAdsEnabled
    }

    val shouldUseNPAFlag: Boolean get() {
        return consentProvider?.let {
            // With a provider, the NPA flag is the inverse of the targeting-params permission, so
            // it is always the opposite of isTargetedAdsEnabled.
            !it.hasCustomPermission(SHARE_AD_TARGETING_PARAMS)
        } ?: consent.shouldUseNPAFlag
    }

    val adFree: Boolean get() {
        // Without a provider, ad-free is false whatever the local consents say.
        return consentProvider?.hasCustomPermission(AD_FREE) ?: false
    }
}
