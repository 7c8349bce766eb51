/*
 * Builds the Criteo header bidding model from an optional config, copying the Android placement ID
 * as is, so it may be null.
 */
package be.pellatix.advertising.banner.builder

import be.pellatix.advertising.banner.base.model.CriteoHeaderBidding
import be.pellatix.advertising.banner.model.CriteoHeaderBiddingConfig
import be.pellatix.advertising.banner.model.Size

class ConfigServiceCriteoHeaderBiddingBuilder : Builder {

    fun build(config: CriteoHeaderBiddingConfig?): CriteoHeaderBidding {
        val placementIdAndroid: String? = config?.placementIdAndroid
        // Each config size becomes a base Size with Int width and height. A null size list falls
        // back to CriteoHeaderBidding.defaultSizes, while an empty list stays empty.
        val sizes = config?.sizes?.map { configSize: Size ->
            be.pellatix.advertising.banner.base.Size(
                width = configSize.width.toInt(),
                height = configSize.height.toInt()
            )
        } ?: CriteoHeaderBidding.defaultSizes

        return CriteoHeaderBidding(
            placementIdAndroid = placementIdAndroid,
            sizes = sizes
        )
    }
}
