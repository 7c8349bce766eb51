/*
 * Carries one teaser kind made of a list of content elements plus layout flags and styling values,
 * and gives it value semantics. toString, hashCode and equals walk the same thirteen properties in
 * constructor order. hasBackgroundColor is stored apart from backgroundColor, and nothing here
 * checks that the two agree. Any new property must be added to all three methods so that equal
 * objects keep equal hashes.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.single

import nl.pellatix.edition.teasers.domain.model.teasers.element.AbstractTeaserElement
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.extra.DirectionalAlignment
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

class BasicTeaser(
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
     * The content list prints through the list's own toString, so each element's text appears
     * inside square brackets.
     */
    override fun toString(): String {
        return "BasicTeaser(" +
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
     * Combines properties with the multiply-by-31-and-add step, using 0 for a null. The Boolean
     * flags hash to 1231 for true and 1237 for false. For example, a null backgroundColor gives 0,
     * a null content list keeps 31*0+0=0, and heavyRuler true then makes the result
     * 31*0+1231=1231. The list's hash depends on the order of its elements, and Int overflow
     * wraps.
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
     * The is-check, on a final class, admits only another BasicTeaser. The content lists are equal
     * only if they hold equal elements in the same order. Two null lists are equal, but a null
     * list and an empty list are not. The method stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BasicTeaser) return false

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
