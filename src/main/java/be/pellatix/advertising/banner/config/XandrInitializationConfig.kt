package be.pellatix.advertising.banner.config

import be.pellatix.advertising.banner.xandr.enhancer.CriteoXandrRequestEnhancer
import be.pellatix.advertising.banner.xandr.enhancer.XandrRequestEnhancer

/**
 * Configuration for the initialization of Xandr banners.
 *
 * @param memberId The member id for the Xandr account.
 * @param headerBidderTechnologies The used header bidding technologies.
 */
data class XandrInitializationConfig(
    val memberId: Int? = null,
    private val headerBidderTechnologies: List<HeaderBidding> = emptyList()
) {
    // Builds new enhancers on every access
    internal val headerBidders: List<XandrRequestEnhancer>
        get() = mutableListOf<XandrRequestEnhancer>().apply {
            headerBidderTechnologies.forEach {
                // A null result returns from this item only, so Prebid entries add nothing and a
                // Prebid-only list yields an empty result.
                add(
                    when (it) {
                        is HeaderBidding.Prebid -> null // Prebid has no Xandr enhancer and is skipped
                        is HeaderBidding.Criteo -> CriteoXandrRequestEnhancer()
                    } ?: return@forEach
                )
            }
        }
}
