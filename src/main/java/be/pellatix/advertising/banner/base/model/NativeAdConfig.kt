/*
 * Holds native-ad rendering settings, all nullable, and writes out value equality, hashing and
 * text output over all five fields by hand.
 */
package be.pellatix.advertising.banner.base.model

class NativeAdConfig(
    val callToActionCharacterFilter: String?,
    val callToActionDefaultText: String?,
    val rendererId: Int?,
    val fallbackProduct: String?,
    @Suppress("unused")
    val feedContext: Map<String, String>?,
) {
    /**
     * Two configs are equal only when every field matches; null equals null, and feedContext maps
     * compare by their entries.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NativeAdConfig) return false

        if (callToActionCharacterFilter != other.callToActionCharacterFilter) return false
        if (callToActionDefaultText != other.callToActionDefaultText) return false
        if (rendererId != other.rendererId) return false
        if (fallbackProduct != other.fallbackProduct) return false
        if (feedContext != other.feedContext) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds field hashes together with a multiplier of 31 and 0 for null, so equal configs
        // hash alike; all-null fields give 0.
        var result = callToActionCharacterFilter?.hashCode() ?: 0
        result = 31 * result + (callToActionDefaultText?.hashCode() ?: 0)
        result = 31 * result + (rendererId?.hashCode() ?: 0)
        result = 31 * result + (fallbackProduct?.hashCode() ?: 0)
        result = 31 * result + (feedContext?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists every field, and null fields appear as the text null.
     */
    override fun toString(): String {
        return "NativeAdConfig(" +
            "callToActionCharacterFilter=$callToActionCharacterFilter" +
            ", callToActionDefaultText=$callToActionDefaultText" +
            ", rendererId=$rendererId" +
            ", fallbackProduct=$fallbackProduct" +
            ", feedContext=$feedContext" +
            ")"
    }
}
