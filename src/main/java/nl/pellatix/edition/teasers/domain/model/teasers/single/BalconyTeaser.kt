/*
 * Holds the values of one teaser kind that has a title, a label, a sub-label and an optional
 * image, and gives it value semantics. toString, hashCode and equals all read the same nine
 * properties in constructor order, so two instances built from equal inputs compare equal, hash
 * alike and print alike. A property added to the constructor has to go into all three methods, or
 * equal objects could end up with different hashes.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.single

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImage
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

class BalconyTeaser(
        val title: String?,
        val label: String?,
        val subLabel: String?,
        val image: TeaserImage?,
        override val contentType: ContentType,
        override val publishedAt: String?,
        override val readHistory: TeaserReadHistory,
        override val teaserDestination: TeaserDestination,
        override val trackingData: TrackingData?
) : Teaser() {

    /**
     * Prints each property as name=value; a null prints as the text null, and nested objects print
     * through their own toString.
     */
    override fun toString(): String {
        return "BalconyTeaser(" +
                "title=$title, " +
                "label=$label, " +
                "subLabel=$subLabel, " +
                "image=$image, " +
                "contentType=$contentType, " +
                "publishedAt=$publishedAt, " +
                "readHistory=$readHistory, " +
                "teaserDestination=$teaserDestination, " +
                "trackingData=$trackingData" +
                ")"
    }

    /**
     * Each step multiplies the running value by 31 and adds the next property's hash, using 0 for
     * a null, so the result depends on field order. For example, a null title starts at 0 and a
     * null label keeps it at 31*0+0=0. Int overflow wraps silently.
     */
    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (subLabel?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + contentType.hashCode()
        result = 31 * result + (publishedAt?.hashCode() ?: 0)
        result = 31 * result + readHistory.hashCode()
        result = 31 * result + teaserDestination.hashCode()
        result = 31 * result + (trackingData?.hashCode() ?: 0)
        return result
    }

    /**
     * Kotlin classes are final by default, so the is-check accepts only another BalconyTeaser.
     * Each == handles null on either side, and the method returns false at the first differing
     * property.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BalconyTeaser) return false

        if (title != other.title) return false
        if (label != other.label) return false
        if (subLabel != other.subLabel) return false
        if (image != other.image) return false
        if (contentType != other.contentType) return false
        if (publishedAt != other.publishedAt) return false
        if (readHistory != other.readHistory) return false
        if (teaserDestination != other.teaserDestination) return false
        if (trackingData != other.trackingData) return false

        return true
    }
}
