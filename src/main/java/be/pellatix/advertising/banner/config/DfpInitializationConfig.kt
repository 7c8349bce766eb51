package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.dfp.enhancer.CriteoDfpRequestEnhancer
import be.pellatix.advertising.banner.dfp.enhancer.DfpRequestEnhancer
import be.pellatix.advertising.banner.dfp.enhancer.PrebidDfpRequestEnhancer

/**
 * Configuration for the initialization of DFP banners.
 *
 * @param headerBidderTechnologies The used header bidding technologies.
 */
data class DfpInitializationConfig(
    private val headerBidderTechnologies: List<HeaderBidding> = emptyList()
) {
    // Builds new enhancers on every access
    internal val headerBidders: List<DfpRequestEnhancer>
        get() = headerBidderTechnologies.map {
            // The when has no else branch, so a new HeaderBidding subtype will not compile until
            // it gets a branch here.
            when (it) {
                is HeaderBidding.Prebid -> {
                    // A new enhancer means its init runs again, setting the Prebid account and
                    // logging on every access.
                    PrebidDfpRequestEnhancer(
                        accountId = it.accountId
                    )
                }
                is HeaderBidding.Criteo -> {
                    CriteoDfpRequestEnhancer()
                }
            }
        }
}
