/*
 * Holds seven per-purpose consent flags and derives from them whether ads may be shown at all,
 * whether they may be personalised, and whether the device class may be used.
 */
package be.pellatix.advertising.banner.base.model

import be.pellatix.advertising.banner.base.annotation.InDocumentation
import kotlinx.serialization.Serializable

@InDocumentation
@Serializable
data class Consents(
    val storeAndOrAccessInfoAllowed: Boolean,
    val selectBasicAdsAllowed: Boolean,
    val createPersonalizedAdsProfileAllowed: Boolean,
    val selectPersonalisedAdsAllowed: Boolean,
    val measureAdPerformanceAllowed: Boolean,
    val applyMarketResearchAllowed: Boolean,
    val developAndImproveProductsAllowed: Boolean,
) : java.io.Serializable {

    /**
     * True only when all five flags other than the two personalisation ones are set, so
     * personalisation consent is not needed to show ads.
     */
    val canShowGoogleAds get() = storeAndOrAccessInfoAllowed && selectBasicAdsAllowed
        && measureAdPerformanceAllowed
        && applyMarketResearchAllowed
        && developAndImproveProductsAllowed
  
    /**
     * The negation of shouldUseNPAFlag, so both personalisation flags must be true.
     */
    val isTargetedAdsEnabled get() = !shouldUseNPAFlag

    // Non-personalised ads unless both profile creation and personalised selection are allowed
    val shouldUseNPAFlag get() = !createPersonalizedAdsProfileAllowed || !selectPersonalisedAdsAllowed

    /**
     * Needs the same two personalisation flags as targeted ads, plus storage and access consent.
     */
    val canUseDeviceClass get() = createPersonalizedAdsProfileAllowed && selectPersonalisedAdsAllowed && storeAndOrAccessInfoAllowed
}
