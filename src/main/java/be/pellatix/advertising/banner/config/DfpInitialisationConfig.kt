package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.dfp.enhancer.CriteoDfpRequestEnhancer

/**
 * Use this config to create a GAM BannerView with optional header bidding technologies
 *
 * @property headerBidderTechnologies the header bidding technologies for you to enable. See the [HeaderBidding] class for possible values.
 */
data class DfpInitialisationConfig(
    val headerBidderTechnologies: List<HeaderBidding>,
) {
    /**
     * Recomputed on every read, so each access creates new enhancer instances: one per listed
     * technology, in list order, duplicates included.
     */
    internal val headerBidders: List<CriteoDfpRequestEnhancer>
        get() = headerBidderTechnologies.mapNotNull { headerBidder ->
            when (headerBidder) {
                is HeaderBidding.Criteo -> CriteoDfpRequestEnhancer()
                is HeaderBidding.Prebid -> null // the older Prebid technology has no enhancer here
            }
        }
}
