/*
 * Holds the settings for one Ad Manager ad slot, such as ad unit, sizes, targeting, consents and
 * optional header-bidding data.
 */
package be.pellatix.advertising.banner.dfp.model

import be.pellatix.advertising.banner.base.AdConfigModel
import be.pellatix.advertising.banner.base.Size
import be.pellatix.advertising.banner.base.model.AdPerformance
import be.pellatix.advertising.banner.base.model.AdType
import be.pellatix.advertising.banner.base.model.AdUx
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.base.model.HeaderBidding

data class DfpAdConfig(
    private val adRenderConfigVersion: Int?,
    val adUnit: String,
    val sizes: List<Size>,
    private val gdprConsent: String?,
    val consents: Consents?,
    val targeting: Map<String, String>,
    val deviceTargetingMappings: Map<String, String>,
    val headerBidding: HeaderBidding?,
    val adUx: AdUx,
    private val adPerformance: AdPerformance,
    private val adType: AdType
) : AdConfigModel {

    /**
     * An empty sizes list makes error() throw IllegalStateException, so every instance carries at
     * least one size for code that falls back to it.
     */
    init {
        if (sizes.isEmpty()) {
            error("You should provide at least one size")
        }
    }
}
