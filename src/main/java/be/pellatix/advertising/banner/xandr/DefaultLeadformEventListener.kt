/*
 * Sends leadform impression and click tracking events. It combines the ad details stored by setup
 * with the page that leadformState shows at the moment of each event. When the tracking manager is
 * null, nothing is sent.
 */
package be.pellatix.advertising.banner.xandr

import be.pellatix.advertising.banner.base.tracking.AdvertisingTrackingEvent
import be.pellatix.advertising.banner.base.tracking.TrackingEventsManager
import be.pellatix.advertising.banner.enrichments.LeadformState

internal class DefaultLeadformEventListener(
    private val leadformState: LeadformState,
    private val trackingEventsManager: TrackingEventsManager?
) : LeadformEventListener {

    /**
     * These hold 0 and empty strings until setup runs, so events fired before setup report those
     * defaults.
     */
    private var pageCount = 0
    private var auctionId = ""
    private var templateName = ""

    override fun setup(pageCount: Int, auctionId: String, templateName: String) {
        this.pageCount = pageCount
        this.auctionId = auctionId
        this.templateName = templateName
    }

    /**
     * The page index is read when the event fires rather than stored, so it follows the leadform
     * as it moves between pages.
     */
    override fun onLeadformImpression() {
        trackingEventsManager?.track(
            AdvertisingTrackingEvent.LeadformImpression(
                leadformState.currentPage.value,
                pageCount,
                auctionId,
                templateName
            )
        )
    }

    /**
     * The interaction type is reported through its value field, not its enum name.
     */
    override fun onLeadformClick(ctaText: String, adInteraction: LeadformClickInteractionTypes) {
        trackingEventsManager?.track(
            AdvertisingTrackingEvent.LeadformClick(
                pageIndex = leadformState.currentPage.value,
                pageCount = pageCount,
                adAuctionId = auctionId,
                adTemplate = templateName,
                ctaText = ctaText,
                adInteraction = adInteraction.value
            )
        )
    }

    object Factory : LeadformEventListener.Factory {
        override fun create(
            leadformState: LeadformState,
            manager: TrackingEventsManager?
        ): LeadformEventListener {
            return DefaultLeadformEventListener(leadformState, manager)
        }
    }
}
