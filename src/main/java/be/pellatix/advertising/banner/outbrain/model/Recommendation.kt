/*
 * Copies display fields out of an SDK OBRecommendation into a value object and keeps the SDK
 * object alongside them. The secondary constructor reads each field from the SDK object's getters,
 * including the thumbnail URL and the disclosure URLs. The custom toString, equals and hashCode
 * all work over the same stored values.
 */
package be.pellatix.advertising.banner.outbrain.model

import com.outbrain.OBSDK.Entities.OBRecommendation

data class Recommendation(
    val title: String?, // ob.getContent()
    val source: String?, // ob.getSourceName()
    val imageUrl: String?, // ob.getThumbnail().getUrl()
    val shouldDisplayDisclosureIcon: Boolean, // = ob.shouldDisplayDisclosureIcon()
    val disclosureClickUrl: String?, // ob.getDisclosure().getClickUrl()
    val disclosureImageUrl: String?, // ob.getDisclosure().getIconUrl()
    val isPaid: Boolean,
    val obRecommendation: OBRecommendation
) {
    // Helper constructor
    constructor(obRecommendation: OBRecommendation) : this(
        obRecommendation.content,
        obRecommendation.sourceName,
        obRecommendation.thumbnail.url,
        obRecommendation.shouldDisplayDisclosureIcon(),
        obRecommendation.disclosure.clickUrl,
        obRecommendation.disclosure.iconUrl,
        obRecommendation.isPaid,
        obRecommendation
    )

    /**
     * The wrapped SDK object is printed with toHumanReadableString rather than its own toString.
     */
    override fun toString(): String {
        return "Recommendation(title=$title, source=$source, imageUrl=$imageUrl, shouldDisplayDisclosureIcon=$shouldDisplayDisclosureIcon, disclosureClickUrl=$disclosureClickUrl, disclosureImageUrl=$disclosureImageUrl, obRecommendation=${obRecommendation.toHumanReadableString})"
    }

    /**
     * Two recommendations are equal only if all eight properties match, so the result also depends
     * on OBRecommendation's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Recommendation) return false
        if (title != other.title) return false
        if (source != other.source) return false
        if (imageUrl != other.imageUrl) return false
        if (shouldDisplayDisclosureIcon != other.shouldDisplayDisclosureIcon) return false
        if (disclosureClickUrl != other.disclosureClickUrl) return false
        if (disclosureImageUrl != other.disclosureImageUrl) return false
        if (isPaid != other.isPaid) return false
        if (obRecommendation != other.obRecommendation) return false

        return true
    }

    /**
     * Uses the same eight properties as equals, so equal objects get equal hashes. A null string
     * counts as 0 and a flag as 1 or 0, folded in with a factor of 31. For example, with every
     * string null and both flags false, the result stays 0 until the last step, so the hash equals
     * obRecommendation.hashCode().
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (if (shouldDisplayDisclosureIcon) 1 else 0)
        result = 31 * result + (disclosureClickUrl?.hashCode() ?: 0)
        result = 31 * result + (disclosureImageUrl?.hashCode() ?: 0)
        result = 31 * result + (if (isPaid) 1 else 0)
        result = 31 * result + obRecommendation.hashCode()
        return result
    }
}
