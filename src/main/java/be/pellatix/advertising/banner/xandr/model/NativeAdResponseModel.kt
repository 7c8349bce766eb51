/*
 * Turns a Xandr/AppNexus NativeAdResponse into a flat model of strings and lets a JSON feed
 * override those strings afterwards. Factory.create reads the response's "ELEMENT" native map
 * once, takes price, sale price, address, click URL and DSA data from it, and formats the
 * call-to-action through formatCtaText using the config's filter regex and default text.
 * applyFeedEnrichment returns a copy in which feed values win and the feed is merged into the
 * native map. Because subItems is computed in the class body, every copy recomputes it from the
 * merged map.
 */
package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.model.NativeAdConfig
import be.pellatix.advertising.banner.base.util.getAsJsonObject
import be.pellatix.advertising.banner.base.util.getObject
import be.pellatix.advertising.banner.base.util.getString
import com.appnexus.opensdk.NativeAdResponse
import kotlinx.serialization.json.JsonObject

data class NativeAdResponseModel(
    private val nativeAdConfig: NativeAdConfig,
    val nativeAdResponse: NativeAdResponse?,
    val title: String,
    val description: String,
    val additionalDescription: String,
    val imageUrl: String?,
    val vastTag: String,
    val iconUrl: String?,
    val sponsoredBy: String?,
    val privacyLink: String?,
    val price: String?,
    val salePrice: String?,
    val dsa: DSAConfig?,
    val clickUrl: String,
    val callToAction: String,
    val productName: String?,
    val auctionId: String,
    val feed: JsonObject?,
    private val nativeElement: JsonObject?,
) {
    /**
     * Probes the numbered keys 1 to 10 (image1, body1, ctatext1, displayurl1, title1, and so on)
     * and keeps only items with an image or a body, so positions are not preserved: if only body3
     * and image7 exist, the list has two entries.
     */
    val subItems = (1..10).map { index ->
        with(nativeElement) {
            // A nested object's "url" is preferred, and a plain string under the same key is the
            // fallback.
            val itemImage = getObject("image$index")
                ?.getString("url")
                ?: getString("image$index")
            val itemBody = getString("body$index")
            val itemCallToAction = getString("ctatext$index")
            // Formatting runs even when the key is absent, so such an item still gets the
            // configured default text, or an empty string.
            val itemCallToActionFormatted = formatCtaText(itemCallToAction, nativeAdConfig)
            val itemDisplayUrl = getString("displayurl$index")
            val itemTitle = getString("title$index")
            SubItem(
                itemImage,
                itemBody,
                itemCallToActionFormatted,
                itemDisplayUrl,
                itemTitle
            )
        }
    }.filter { it.hasInfo }

    data class SubItem(
        val image: String?,
        val body: String?,
        val callToAction: String,
        val displayUrl: String?,
        val title: String?
    ) {
        /**
         * Only image and body count, so an item with just a title or display URL is dropped.
         */
        val hasInfo = image.isNullOrEmpty().not() || body.isNullOrEmpty().not()
    }

    /**
     * Each feed string replaces the current value, and a missing key keeps it. In the merged map
     * the feed is on the right of "+", so its entries replace native entries with the same key. A
     * null feed falls back to the stored feed. dsa, productName, auctionId and nativeAdResponse
     * are carried over unchanged.
     */
    fun applyFeedEnrichment(
        feed: JsonObject?,
    ): NativeAdResponseModel =
        copy(
            title = feed.getString(ValueType.TITLE.value) ?: title,
            description = feed.getString(ValueType.BODY.value) ?: description,
            additionalDescription = feed.getString(ValueType.DESCRIPTION.value)
                ?: additionalDescription,
            imageUrl = feed.getString(ValueType.MAIN_IMAGE_URL.value)
                ?: imageUrl,
            vastTag = feed.getString(ValueType.VIDEO_TAG.value) ?: vastTag,

            // Sponsoring
            iconUrl = feed.getString(ValueType.ICON_IMAGE_URL.value) ?: iconUrl,
            sponsoredBy = feed.getString(ValueType.SPONSOR_TITLE.value)
                ?: sponsoredBy,
            privacyLink = feed.getString(ValueType.PRIVACY_LINK.value)
                ?: privacyLink,

            // Shopping
            price = feed.getString(ValueType.PRICE.value) ?: price,
            salePrice = feed.getString(ValueType.SALE_PRICE.value) ?: salePrice,
            clickUrl = feed.getString(ValueType.CLICK_URL.value) ?: clickUrl,
            callToAction = feed.getString(ValueType.CALL_TO_ACTION.value)
                ?.let { formatCtaText(it, nativeAdConfig) } ?: callToAction,
            feed = feed ?: this.feed,
            nativeElement = JsonObject((nativeElement ?: emptyMap()) + (feed ?: this.feed ?: emptyMap()))
        )

    object Factory {
        // Only the APPNEXUS network is read, from ELEMENT.link.url. Other networks and a missing
        // path both yield an empty string rather than null.
        fun extractClickUrl(response: NativeAdResponse) =
            when (response.networkIdentifier) {
                NativeAdResponse.Network.APPNEXUS -> {
                    response.nativeElements.getAsJsonObject("ELEMENT")
                        ?.getObject("link")
                        .getString("url") ?: ""
                }
                else -> ""
            }

        // Returns null when the response has no DSA info. The transparency list and each params
        // list are copied into new ArrayLists.
        fun extractDSAInfo(response: NativeAdResponse): DSAConfig? {
            val dsaInfo = response.adResponseInfo.dsaResponseInfo
            return if (dsaInfo != null) {
                // required is fixed at 1. An adRender value that fromValue does not recognise falls
                // back to RENDER_DEPENDING_AD_RENDER.
                DSAConfig(
                    required = 1,
                    pubRender = DSAPubRender.fromValue(dsaInfo.adRender)
                        ?: DSAPubRender.RENDER_DEPENDING_AD_RENDER,
                    transparencyList = ArrayList(
                        dsaInfo.transparencyList.map {
                            DSATransparency(
                                domain = it.domain,
                                dsaParams = ArrayList(it.dsaParams),
                            )
                        }
                    )
                )
            } else {
                null
            }
        }

        fun create(
            nativeAdResponse: NativeAdResponse,
            nativeAdConfig: NativeAdConfig,
        ): NativeAdResponseModel {
            return with(nativeAdResponse) {
                // The same map feeds price, saleprice and address here and is stored so that
                // subItems can read its numbered keys.
                val nativeElement = nativeAdResponse.nativeElements.getAsJsonObject("ELEMENT")
                // A missing auction id becomes the literal text "null", and feed starts as null
                // until applyFeedEnrichment supplies one.
                NativeAdResponseModel(
                    nativeAdConfig = nativeAdConfig,
                    nativeAdResponse = this,
                    title = title,
                    description = description,
                    additionalDescription = additionalDescription,
                    imageUrl = imageUrl,
                    vastTag = vastXml,
                    iconUrl = iconUrl,
                    sponsoredBy = sponsoredBy,
                    privacyLink = privacyLink,
                    price = nativeElement?.getString("price"),
                    salePrice = nativeElement?.getString("saleprice"),
                    dsa = extractDSAInfo(nativeAdResponse),
                    clickUrl = extractClickUrl(nativeAdResponse),
                    callToAction = formatCtaText(callToAction, nativeAdConfig),
                    productName = nativeElement?.getString("address"),
                    auctionId = adResponseInfo.auctionId ?: "null",
                    feed = null,
                    nativeElement = nativeElement
                )
            }
        }
    }

    companion object {
        /**
         * A null or empty input takes the default text, or "" when no default is set. Every match
         * of the configured filter is then replaced by one space: with filter "[^A-Za-z ]", "Buy!"
         * becomes "Buy ".
         */
        fun formatCtaText(
            callToAction: String?,
            nativeAdConfig: NativeAdConfig
        ): String {
            val callToActionCharacterFilter =
                nativeAdConfig.callToActionCharacterFilter?.let {
                    Regex(it)
                }
            val callToActionDefaultText =
                nativeAdConfig.callToActionDefaultText

            // ifEmpty reacts only to an empty string, so a value made only of spaces skips the
            // default.
            return (callToAction ?: "").ifEmpty { callToActionDefaultText ?: "" }
                .let {
                    callToActionCharacterFilter?.replace(it, " ") ?: it
                }
        }
    }
}
