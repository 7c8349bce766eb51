package be.pellatix.advertising.banner.xandr

import be.pellatix.advertising.banner.base.tracking.TrackingEventsManager
import be.pellatix.advertising.banner.enrichments.LeadformState
import be.pellatix.advertising.banner.xandr.model.NativeAdResponseModel
import com.appnexus.opensdk.NativeAdResponse

/**
 * Told of a native carousel's slide impressions and clicks.
 */
interface CarouselEventListener {
    fun onSlideImpression(position: Int)

    fun onSlideClick(position: Int)

    interface Factory {
        fun create(nativeAdResponseModel: NativeAdResponseModel, manager: TrackingEventsManager?): CarouselEventListener
    }
}

/**
 * How a leadform was interacted with; [value] is the name tracked.
 */
enum class LeadformClickInteractionTypes(val value: String) {
    CLICKOUT("clickout"),
    SUBMIT("submit"),
    SUBMIT_FAILURE("submit-failure"),
    CLOSE("close"),
    CANCEL("cancel"),
}

/**
 * Told of a leadform's impression and clicks.
 */
interface LeadformEventListener {
    fun setup(formPageCount: Int, auctionId: String, productName: String)

    fun onLeadformImpression()

    fun onLeadformClick(ctaText: String, adInteraction: LeadformClickInteractionTypes)

    interface Factory {
        fun create(leadformState: LeadformState, manager: TrackingEventsManager?): LeadformEventListener
    }
}

/**
 * Renders a native ad response that the Xandr ad request answered with.
 */
interface XandrNativeAdHandler {
    fun onNativeAdResponse(nativeAdResponse: NativeAdResponse)
}
