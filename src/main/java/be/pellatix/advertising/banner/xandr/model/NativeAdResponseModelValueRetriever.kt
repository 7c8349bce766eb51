/*
 * Resolves a template value name to the matching string from a native ad response model. The name
 * is parsed into a ValueType, and a single when expression sends it to one of three places: a
 * top-level model field, a field of a sub-item picked by fixed slot or by the caller's index, or
 * the enrichmentData map. Absent nullable fields, missing slots and unrecognised names all become
 * an empty string, so callers always get a String back. enrichmentData has to be assigned before
 * value is called for the lead-generation or political-disclaimer types, or those return empty.
 */
package be.pellatix.advertising.banner.xandr.model

class NativeAdResponseModelValueRetriever(
    private val nativeAdResponseModel: NativeAdResponseModel
) {
    /**
     * Starts as an empty map and is replaced by callers. Only the LEADGEN and
     * POLITICAL_AD_DISCLAIMER branches read it, keyed by the suffix of the value name.
     */
    var enrichmentData: Map<String, String> = mapOf()

    @Suppress("ComplexMethod")
    fun value(valueType: String, index: Int? = null): String {
        val type = ValueType.fromValue(valueType)
        return when (type) {
            ValueType.TITLE -> nativeAdResponseModel.title
            ValueType.BODY -> nativeAdResponseModel.description
            ValueType.DESCRIPTION -> nativeAdResponseModel.additionalDescription
            ValueType.MAIN_IMAGE_URL -> nativeAdResponseModel.imageUrl ?: ""
            ValueType.ICON_IMAGE_URL -> nativeAdResponseModel.iconUrl ?: ""
            ValueType.VIDEO_TAG -> nativeAdResponseModel.vastTag
            ValueType.SPONSOR_TITLE -> nativeAdResponseModel.sponsoredBy ?: ""
            ValueType.CALL_TO_ACTION -> nativeAdResponseModel.callToAction
            ValueType.CLICK_URL -> nativeAdResponseModel.clickUrl
            ValueType.PRIVACY_LINK -> nativeAdResponseModel.privacyLink ?: ""
            // Numbered slots 1 to 5 map to positions 0 to 4 through getOrNull. For example, IMAGE3
            // reads subItems[2], and with only two sub-items it returns "" instead of throwing.
            ValueType.IMAGE1 -> nativeAdResponseModel.subItems.getOrNull(0)?.image ?: ""
            ValueType.IMAGE2 -> nativeAdResponseModel.subItems.getOrNull(1)?.image ?: ""
            ValueType.IMAGE3 -> nativeAdResponseModel.subItems.getOrNull(2)?.image ?: ""
            ValueType.IMAGE4 -> nativeAdResponseModel.subItems.getOrNull(3)?.image ?: ""
            ValueType.IMAGE5 -> nativeAdResponseModel.subItems.getOrNull(4)?.image ?: ""
            ValueType.IMAGE_IDX -> if (index == null) {
                ""
            } else {
                // Unlike the numbered slots, this indexes directly, so the index must lie in 0
                // until subItems.size. A negative or too-large index throws
                // IndexOutOfBoundsException.
                nativeAdResponseModel.subItems[index].image ?: ""
            }
            ValueType.BODY1 -> nativeAdResponseModel.subItems.getOrNull(0)?.body ?: ""
            ValueType.BODY2 -> nativeAdResponseModel.subItems.getOrNull(1)?.body ?: ""
            ValueType.BODY3 -> nativeAdResponseModel.subItems.getOrNull(2)?.body ?: ""
            ValueType.BODY4 -> nativeAdResponseModel.subItems.getOrNull(3)?.body ?: ""
            ValueType.BODY5 -> nativeAdResponseModel.subItems.getOrNull(4)?.body ?: ""
            ValueType.BODY_IDX -> if (index == null) {
                ""
            } else {
                // Same in-range index precondition as IMAGE_IDX. A null body at that position
                // still yields "".
                nativeAdResponseModel.subItems[index].body ?: ""
            }
            ValueType.CALL_TO_ACTION1 -> nativeAdResponseModel.subItems.getOrNull(0)?.callToAction ?: ""
            ValueType.CALL_TO_ACTION2 -> nativeAdResponseModel.subItems.getOrNull(1)?.callToAction ?: ""
            ValueType.CALL_TO_ACTION3 -> nativeAdResponseModel.subItems.getOrNull(2)?.callToAction ?: ""
            ValueType.CALL_TO_ACTION4 -> nativeAdResponseModel.subItems.getOrNull(3)?.callToAction ?: ""
            ValueType.CALL_TO_ACTION5 -> nativeAdResponseModel.subItems.getOrNull(4)?.callToAction ?: ""
            ValueType.CALL_TO_ACTION_IDX -> if (index == null) {
                ""
            } else {
                nativeAdResponseModel.subItems[index].callToAction ?: ""
            }
            ValueType.DISPLAY_URL1 -> nativeAdResponseModel.subItems.getOrNull(0)?.displayUrl ?: ""
            ValueType.DISPLAY_URL2 -> nativeAdResponseModel.subItems.getOrNull(1)?.displayUrl ?: ""
            ValueType.DISPLAY_URL3 -> nativeAdResponseModel.subItems.getOrNull(2)?.displayUrl ?: ""
            ValueType.DISPLAY_URL4 -> nativeAdResponseModel.subItems.getOrNull(3)?.displayUrl ?: ""
            ValueType.DISPLAY_URL5 -> nativeAdResponseModel.subItems.getOrNull(4)?.displayUrl ?: ""
            ValueType.DISPLAY_URL_IDX -> if (index == null) {
                ""
            } else {
                nativeAdResponseModel.subItems[index].displayUrl ?: ""
            }
            ValueType.TITLE1 -> nativeAdResponseModel.subItems.getOrNull(0)?.title ?: ""
            ValueType.TITLE2 -> nativeAdResponseModel.subItems.getOrNull(1)?.title ?: ""
            ValueType.TITLE3 -> nativeAdResponseModel.subItems.getOrNull(2)?.title ?: ""
            ValueType.TITLE4 -> nativeAdResponseModel.subItems.getOrNull(3)?.title ?: ""
            ValueType.TITLE5 -> nativeAdResponseModel.subItems.getOrNull(4)?.title ?: ""
            ValueType.TITLE_IDX -> if (index == null) {
                ""
            } else {
                // Same in-range index precondition as the other *_IDX branches.
                nativeAdResponseModel.subItems[index].title ?: ""
            }
            ValueType.PRICE -> nativeAdResponseModel.price ?: ""
            ValueType.SALE_PRICE -> nativeAdResponseModel.salePrice ?: ""
            // Enrichment keys are the value string without the type's prefix
            ValueType.LEADGEN -> enrichmentData[valueType.removePrefix(type.value)] ?: ""
            // Shares the same enrichmentData map and key rule as LEADGEN.
            ValueType.POLITICAL_AD_DISCLAIMER -> enrichmentData[valueType.removePrefix(type.value)] ?: ""
            // These types take no data from the model and always render as empty.
            ValueType.ADVERTISING_TEXT, ValueType.NONE -> ""
            // Reached when fromValue matches no constant, so an unknown name gives "" instead of
            // failing.
            null -> ""
        }
    }
}
