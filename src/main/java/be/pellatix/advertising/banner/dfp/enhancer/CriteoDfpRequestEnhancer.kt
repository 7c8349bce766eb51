/*
 * Adds Criteo header-bidding bids to an Ad Manager request builder, preferring the config's Criteo
 * placement id and sizes over its general ad unit and sizes.
 */
package be.pellatix.advertising.banner.dfp.enhancer

import android.content.Context

import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.log
import be.pellatix.advertising.banner.dfp.model.DfpAdConfig
import be.pellatix.advertising.banner.headerbidding.CriteoSDK

import com.google.android.gms.ads.admanager.AdManagerAdRequest

internal class CriteoDfpRequestEnhancer(private val criteoSDK: CriteoSDK = CriteoSDK) : DfpRequestEnhancer {

    override suspend fun enhance(
        context: Context,
        adManagerAdRequestBuilder: AdManagerAdRequest.Builder,
        config: DfpAdConfig,
        listener: AdResponseListener
    ): AdManagerAdRequest.Builder {
        // Each value falls back on its own; a null headerBidding or criteo entry sends both to the
        // plain config fields.
        val adUnit = config.headerBidding?.criteo?.placementIdAndroid ?: config.adUnit
        val sizes = config.headerBidding?.criteo?.sizes ?: config.sizes

        listOf(adManagerAdRequestBuilder).forEach {
            criteoSDK.enrichAdObjectWithBid(
                it,
                adUnit,
                sizes
            )
        }

        // The fallback config.sizes is never empty, so only empty Criteo sizes skip this log.
        if (sizes.isNotEmpty()) {
            log("Criteo: Added ${sizes.size} bids for ${config.adUnit} on the request.")
        }

        return adManagerAdRequestBuilder
    }
}
