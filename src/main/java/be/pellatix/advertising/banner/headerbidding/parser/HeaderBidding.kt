/*
 * Parser-side header bidding entries, each of which can be converted to the config-side
 * HeaderBidding type.
 */
package be.pellatix.advertising.banner.headerbidding.parser

sealed class HeaderBidding {

    /**
     * Prebid carries only accountId across, while Criteo maps to the config Criteo object with no
     * arguments, so publisherId and adUnits are not passed on.
     */
    fun toHeaderBidding(): be.pellatix.advertising.banner.config.HeaderBidding {
        return when (this) {
            is Prebid -> be.pellatix.advertising.banner.config.HeaderBidding.Prebid(accountId)
            is Criteo -> be.pellatix.advertising.banner.config.HeaderBidding.Criteo
        }
    }

    internal data class Prebid(
        val accountId: String
    ) : HeaderBidding()

    internal data class Criteo(
        val publisherId: String,
        val adUnits: List<CriteoAdUnit>
    ) : HeaderBidding()
}
