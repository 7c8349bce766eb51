package nl.pellatix.edition.ui.feed

import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.AdResponseListener
import nl.pellatix.edition.integration.AdvertisementHandler

/**
 * FeedFragment's ad slot listener: each impression of the slot moves its rerender counter on from
 * the index the ad was loaded with, so the slot's next load asks for the next render.
 */
internal class AdSlotRerenderListener(
    private val slotId: String,
    private val index: Int?,
) : AdResponseListener {
    override fun onAdResponse(adResponse: AdResponse) {
        if (adResponse is AdResponse.Event.AdImpression) {
            AdvertisementHandler.adSlotsRerenderCounter[slotId] = (index ?: 0) + 1
        }
    }
}
