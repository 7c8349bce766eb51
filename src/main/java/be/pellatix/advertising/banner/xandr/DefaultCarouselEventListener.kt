/*
 * Turns carousel slide impressions and clicks into tracking events built from one native ad
 * response. Each event carries the slide position, the number of sub-items, the auction id and
 * that slide's call-to-action text. When the tracking manager is null, nothing is sent.
 */
package be.pellatix.advertising.banner.xandr

import be.pellatix.advertising.banner.base.tracking.AdvertisingTrackingEvent
import be.pellatix.advertising.banner.base.tracking.TrackingEventsManager
import be.pellatix.advertising.banner.xandr.model.NativeAdResponseModel

internal class DefaultCarouselEventListener(
    private val nativeAdResponseModel: NativeAdResponseModel,
    private val trackingEventsManager: TrackingEventsManager?
) : CarouselEventListener {

    /**
     * The position indexes subItems directly, so it must lie in 0 until subItems.size or the
     * lookup throws. Slide 2 of a three-item ad reports index 2 and count 3.
     */
    override fun onSlideImpression(position: Int) {
        trackingEventsManager?.track(
            AdvertisingTrackingEvent.AdCarouselSlideImpression(
                adSlideIndex = position,
                adSlideCount = nativeAdResponseModel.subItems.size,
                adAuctionId = nativeAdResponseModel.auctionId,
                adText = nativeAdResponseModel.subItems[position].callToAction
            )
        )
    }

    /**
     * Same payload as the impression, with the auction id reported as ad_auction_id.
     */
    override fun onSlideClick(position: Int) {
        trackingEventsManager?.track(
            AdvertisingTrackingEvent.AdCarouselSlideClick(
                adSlideIndex = position,
                adSlideCount = nativeAdResponseModel.subItems.size,
                adAuctionId = nativeAdResponseModel.auctionId,
                adText = nativeAdResponseModel.subItems[position].callToAction
            )
        )
    }

    /**
     * A stateless singleton, so one instance can create a listener for every ad.
     */
    object Factory : CarouselEventListener.Factory {
        override fun create(
            nativeAdResponseModel: NativeAdResponseModel,
            manager: TrackingEventsManager?
        ): CarouselEventListener {
            return DefaultCarouselEventListener(nativeAdResponseModel, manager)
        }
    }
}
