/*
 * Adds Criteo header-bidding bids to a Xandr request only when the user allows both sharing ad
 * device properties and targeted ads. The Criteo SDK fills a fresh map with bids for the placement
 * and sizes taken from the config, and that map is returned.
 */
package be.pellatix.advertising.banner.xandr.enhancer

import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.base.log
import be.pellatix.advertising.banner.base.model.CriteoHeaderBidding
import be.pellatix.advertising.banner.headerbidding.CriteoSDK
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig

internal class CriteoXandrRequestEnhancer(private val criteoSDK: CriteoSDK = CriteoSDK) :
    XandrRequestEnhancer {
    override suspend fun enhance(
        config: XandrAdConfig,
        consentsManager: ConsentsManager,
    ): Map<String, Any> {
        if (!consentsManager.shareAdDeviceProperties || !consentsManager.isTargetedAdsEnabled) return emptyMap()

        val cache = hashMapOf<String, Any>()
        // Falls back to the inventory code when no Android Criteo placement is configured.
        val placementId = config
            .headerBidding
            ?.criteo
            ?.placementIdAndroid
            ?: config.inventoryCode
        // Without configured sizes, the Criteo defaults are used.
        val sizes = config
            .headerBidding
            ?.criteo
            ?.sizes
            ?: CriteoHeaderBidding.defaultSizes
        criteoSDK.enrichAdObjectWithBid(cache, placementId, sizes)
        if (sizes.isNotEmpty()) {
            log("Criteo: Added ${cache.size} bids for ${config.inventoryCode} on the request.")
        }
        return cache
    }
}
