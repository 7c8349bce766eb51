/*
 * Criteo header-bidding settings: an optional Android placement id and the ad sizes to request.
 */
package be.pellatix.advertising.banner.base.model

import be.pellatix.advertising.banner.base.Size

data class CriteoHeaderBidding(
    val placementIdAndroid: String?,
    val sizes: List<Size>
) {
    companion object {
        val defaultSizes = listOf(Size(300, 250))
    }
}
