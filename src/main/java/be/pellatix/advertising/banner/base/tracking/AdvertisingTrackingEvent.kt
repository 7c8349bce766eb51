/*
 * Describes each advertising tracking event as a fixed event name plus a string parameter map
 * built once when the event is constructed. Carousel and leadform events share the names
 * ad_view_native and ad_click_native and are told apart by their ad_product and ad_interaction
 * values. Indexes arrive zero-based and are sent one-based, while counts are sent as given.
 * LeadformImpression and LeadformClick are also subtypes of EnrichmentError, so a check for that
 * type matches them too.
 */
package be.pellatix.advertising.banner.base.tracking

import be.pellatix.advertising.banner.base.asIso8601String
import java.util.Date

/**
 * To manage tracking events
 */
sealed class AdvertisingTrackingEvent {
    /**
     * Event name sent to the tracker; several subtypes share one, so the name alone does not
     * identify the event.
     */
    abstract val name: String
    abstract val parameters: Map<String, String>

    /**
     * Reports a carousel slide being shown; equality covers only the four constructor values,
     * since name and parameters are body properties.
     */
    data class AdCarouselSlideImpression(
        private val adSlideIndex: Int,
        private val adSlideCount: Int,
        private val adAuctionId: String,
        private val adText: String
    ) :
        AdvertisingTrackingEvent() {
        override val name: String = "ad_view_native"
        private val adProduct = "seamless-carousel"
        // For example, adSlideIndex 2 with adSlideCount 5 yields ad_slide_index "3" and
        // ad_slide_count "5".
        private val adInteraction: String = "slide-impression"

        // slide index in J-1 format
        override val parameters: Map<String, String> = mapOf(
            "ad_product" to adProduct,
            "ad_interaction" to adInteraction,
            "ad_slide_index" to (adSlideIndex + 1).toString(),
            "ad_slide_count" to adSlideCount.toString(),
            "ad_auction_id" to adAuctionId,
            "ad_text" to adText
        )
    }

    /**
     * Uses the same parameter keys as the slide impression; only the event name and the
     * ad_interaction value differ.
     */
    data class AdCarouselSlideClick(
        private val adSlideIndex: Int,
        private val adSlideCount: Int,
        private val adAuctionId: String,
        private val adText: String
    ) : AdvertisingTrackingEvent() {
        override val name: String = "ad_click_native"
        private val adProduct = "seamless-carousel"
        private val adInteraction: String = "slide-click"

        // slide index in J-1 format
        override val parameters: Map<String, String> = mapOf(
            "ad_product" to adProduct,
            "ad_interaction" to adInteraction,
            "ad_slide_index" to (adSlideIndex + 1).toString(),
            "ad_slide_count" to adSlideCount.toString(),
            "ad_auction_id" to adAuctionId,
            "ad_text" to adText
        )
    }

    /**
     * Groups error reports raised while enriching an ad; each carries the reason text, creative
     * id, auction id and SDK version.
     */
    sealed class EnrichmentError : AdvertisingTrackingEvent() {
        data class LeadformError(
            private val reason: String,
            private val creativeId: String,
            private val adAuctionId: String,
            private val adTemplate: String,
            private val sdkVersion: String
        ) : EnrichmentError() {
            /**
             * Unlike the political disclaimer error, this one also reports the ad template.
             */
            override val name: String = "ad_leadform_error"
            private val adProduct: String = "seamless-leadform"
            override val parameters: Map<String, String> = mapOf(
                "ad_product" to adProduct,
                "reason" to reason,
                "ad_creative_id" to creativeId,
                "ad_auction_id" to adAuctionId,
                "ad_template" to adTemplate,
                "sdk_version" to sdkVersion
            )
        }

        data class PoliticalAdDisclaimerError(
            private val reason: String,
            private val creativeId: String,
            private val adAuctionId: String,
            private val sdkVersion: String
        ) : EnrichmentError() {
            override val name: String = "ad_political_ad_disclaimer_error"
            private val adProduct: String = "political-ad-disclaimer"
            override val parameters: Map<String, String> = mapOf(
                "ad_product" to adProduct,
                "reason" to reason,
                "ad_creative_id" to creativeId,
                "ad_auction_id" to adAuctionId,
                "sdk_version" to sdkVersion
            )
        }
    }

    /**
     * Reports a leadform page being shown; page index 0 of 3 is sent as ad_page_index "1" and
     * ad_page_count "3", and ad_timestamp is read from the clock when the object is constructed,
     * not when it is sent.
     */
    data class LeadformImpression(
        private val pageIndex: Int,
        private val pageCount: Int,
        private val adAuctionId: String,
        private val adTemplate: String
    ) : EnrichmentError() {
        override val name = "ad_view_native"
        private val adProduct = "seamless-leadform"
        private val adInteraction = "leadform-impression"

        // pager index in J-1 format
        override val parameters: Map<String, String> = mapOf(
            "ad_product" to adProduct,
            "ad_interaction" to adInteraction,
            "ad_template" to adTemplate,
            "ad_page_index" to (pageIndex + 1).toString(),
            "ad_page_count" to pageCount.toString(),
            "ad_auction_id" to adAuctionId,
            "ad_timestamp" to Date().asIso8601String
        )
    }

    /**
     * Reports a tap on a leadform page; unlike the other events, the caller supplies the
     * ad_interaction value, and ctaText is sent under ad_text.
     */
    data class LeadformClick(
        private val pageIndex: Int,
        private val pageCount: Int,
        private val adAuctionId: String,
        private val adTemplate: String,
        private val ctaText: String,
        private val adInteraction: String
    ) : EnrichmentError() {
        override val name = "ad_click_native"
        private val adProduct = "seamless-leadform"
        /**
         * Built once at construction, so ad_timestamp records creation time, and two clicks with
         * equal constructor values compare equal even when their timestamps differ.
         */
        override val parameters: Map<String, String> = mapOf(
            "ad_product" to adProduct,
            "ad_interaction" to adInteraction,
            "ad_template" to adTemplate,
            "ad_page_index" to (pageIndex + 1).toString(),
            "ad_page_count" to pageCount.toString(),
            "ad_auction_id" to adAuctionId,
            "ad_text" to ctaText,
            "ad_timestamp" to Date().asIso8601String
        )
    }
}
