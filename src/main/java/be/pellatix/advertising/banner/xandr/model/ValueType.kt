package be.pellatix.advertising.banner.xandr.model

/**
 * The value types a native template reads from the ad response, by the names the templates and the
 * feed enrichment use ([value]). LEADGEN and POLITICAL_AD_DISCLAIMER are prefixes: the rest of the
 * name is the key of the enrichment data.
 */
enum class ValueType(val value: String) {
    TITLE("title"), BODY("body"), DESCRIPTION("description"), MAIN_IMAGE_URL("mainImageURL"),
    ICON_IMAGE_URL("iconImageURL"), VIDEO_TAG("videoTag"), SPONSOR_TITLE("sponsorTitle"),
    CALL_TO_ACTION("callToAction"), CLICK_URL("clickURL"), PRIVACY_LINK("privacyLink"),
    IMAGE1("image1"), IMAGE2("image2"), IMAGE3("image3"), IMAGE4("image4"), IMAGE5("image5"), IMAGE_IDX("imageIdx"),
    BODY1("body1"), BODY2("body2"), BODY3("body3"), BODY4("body4"), BODY5("body5"), BODY_IDX("bodyIdx"),
    CALL_TO_ACTION1("callToAction1"), CALL_TO_ACTION2("callToAction2"), CALL_TO_ACTION3("callToAction3"),
    CALL_TO_ACTION4("callToAction4"), CALL_TO_ACTION5("callToAction5"), CALL_TO_ACTION_IDX("callToActionIdx"),
    DISPLAY_URL1("displayURL1"), DISPLAY_URL2("displayURL2"), DISPLAY_URL3("displayURL3"),
    DISPLAY_URL4("displayURL4"), DISPLAY_URL5("displayURL5"), DISPLAY_URL_IDX("displayURLIdx"),
    TITLE1("title1"), TITLE2("title2"), TITLE3("title3"), TITLE4("title4"), TITLE5("title5"), TITLE_IDX("titleIdx"),
    PRICE("price"), SALE_PRICE("salePrice"),
    LEADGEN("leadgen."), POLITICAL_AD_DISCLAIMER("politicalAdDisclaimer."),
    ADVERTISING_TEXT("advertisingText"), NONE("none");

    companion object {
        /** The type of a template's value name, or null for an unknown name. */
        fun fromValue(value: String): ValueType? =
            entries.firstOrNull { it.value == value }
                ?: listOf(LEADGEN, POLITICAL_AD_DISCLAIMER).firstOrNull { value.startsWith(it.value) }
    }
}
