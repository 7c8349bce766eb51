/*
 * Groups header-bidding settings, with Criteo as the only, optional provider.
 */
package be.pellatix.advertising.banner.base.model

data class HeaderBidding(
    val criteo: CriteoHeaderBidding?
) {
    companion object
}
