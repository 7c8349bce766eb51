/*
 * Models a teaser kind with the same thirteen properties as the basic teaser: a list of content
 * elements, layout flags and styling values. toString, hashCode and equals give it value semantics
 * and all walk those properties in constructor order. Because the type check names ColumnTeaser,
 * an instance never equals a BasicTeaser with identical values, even though both compute the same
 * hash. A new property must be added to all three methods.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.single

import nl.pellatix.edition.teasers.domain.model.teasers.element.AbstractTeaserElement
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.extra.DirectionalAlignment
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

class ColumnTeaser(
        val backgroundColor: String?,
        val content: List<AbstractTeaserElement>?,
        val heavyRuler: Boolean,
        val imagePosition: String?,
        val paidContent: Boolean,
        val textAlignment: String?,
        val textPosition: DirectionalAlignment?,
        override val contentType: ContentType,
        override val hasBackgroundColor: Boolean,
        override val publishedAt: String?,
        override val readHistory: TeaserReadHistory,
        override val teaserDestination: TeaserDestination,
        override val trackingData: TrackingData?
) : Teaser() {

    /**
     * Prints each property as name=value, with the class name first so that output can be told
     * apart from a BasicTeaser holding the same values.
     */
    override fun toString(): String {
        return "ColumnTeaser(" +
                "backgroundColor=$backgroundColor, " +
                "content=$content, " +
                "heavyRuler=$heavyRuler, " +
                "imagePosition=$imagePosition, " +
                "paidContent=$paidContent, " +
                "textAlignment=$textAlignment, " +
                "textPosition=$textPosition, " +
                "contentType=$contentType, " +
                "hasBackgroundColor=$hasBackgroundColor, " +
                "publishedAt=$publishedAt, " +
                "readHistory=$readHistory, " +
                "teaserDestination=$teaserDestination, " +
                "trackingData=$trackingData" +
                ")"
    }

    /**
     * Uses the running 31-multiplier fold, with 0 for a null and 1231 or 1237 for true or false.
     * For example, paidContent false adds 1237 at its step after the earlier result is multiplied
     * by 31. Equal property values give the same hash as in BasicTeaser, which the hash contract
     * allows, since equals still tells the two apart.
     */
    override fun hashCode(): Int {
        var result = backgroundColor?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + heavyRuler.hashCode()
        result = 31 * result + (imagePosition?.hashCode() ?: 0)
        result = 31 * result + paidContent.hashCode()
        result = 31 * result + (textAlignment?.hashCode() ?: 0)
        result = 31 * result + (textPosition?.hashCode() ?: 0)
        result = 31 * result + contentType.hashCode()
        result = 31 * result + hasBackgroundColor.hashCode()
        result = 31 * result + (publishedAt?.hashCode() ?: 0)
        result = 31 * result + readHistory.hashCode()
        result = 31 * result + teaserDestination.hashCode()
        result = 31 * result + (trackingData?.hashCode() ?: 0)
        return result
    }

    /**
     * The identity check skips the field comparisons for the same reference. Otherwise every
     * property must match under ==, where the content list compares its elements in order and a
     * null equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColumnTeaser) return false

        if (backgroundColor != other.backgroundColor) return false
        if (content != other.content) return false
        if (heavyRuler != other.heavyRuler) return false
        if (imagePosition != other.imagePosition) return false
        if (paidContent != other.paidContent) return false
        if (textAlignment != other.textAlignment) return false
        if (textPosition != other.textPosition) return false
        if (contentType != other.contentType) return false
        if (hasBackgroundColor != other.hasBackgroundColor) return false
        if (publishedAt != other.publishedAt) return false
        if (readHistory != other.readHistory) return false
        if (teaserDestination != other.teaserDestination) return false
        if (trackingData != other.trackingData) return false

        return true
    }
}
