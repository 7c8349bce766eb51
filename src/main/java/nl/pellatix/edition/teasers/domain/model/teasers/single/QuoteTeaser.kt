/*
 * Holds a quote teaser as an immutable value: text styling (a heavyRuler flag, a position and an
 * alignment), label, title and intro elements, plus the six properties it overrides from Teaser.
 * equals, hashCode and toString each cover all fourteen properties in declaration order, so
 * instances built from equal inputs compare equal and hash alike.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.single

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserIntroElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.edition.teasers.domain.model.teasers.extra.DirectionalAlignment
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * hasBackgroundColor is stored separately from backgroundColor; nothing here keeps them
 * consistent, and equals compares both.
 */
class QuoteTeaser(
    val backgroundColor: String?,
    val heavyRuler: Boolean,
    val textPosition: DirectionalAlignment?,
    val textAlignment: String?,
    val paidContent: Boolean,
    val labels: TeaserLabelElement?,
    val title: TeaserTitleElement?,
    val intro: TeaserIntroElement?,
    override val contentType: Teaser.ContentType,
    override val hasBackgroundColor: Boolean,
    override val publishedAt: String?,
    override val readHistory: TeaserReadHistory,
    override val teaserDestination: TeaserDestination,
    override val trackingData: TrackingData?
) : Teaser() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this check accepts only QuoteTeaser instances; other Teaser
        // subtypes never equal a QuoteTeaser even with matching shared fields.
        if (other !is QuoteTeaser) return false

        if (backgroundColor != other.backgroundColor) return false
        if (heavyRuler != other.heavyRuler) return false
        // textPosition is nullable and compared with ==, so two nulls match while null against a
        // value does not.
        if (textPosition != other.textPosition) return false
        if (textAlignment != other.textAlignment) return false
        if (paidContent != other.paidContent) return false
        if (labels != other.labels) return false
        if (title != other.title) return false
        if (intro != other.intro) return false
        if (contentType != other.contentType) return false
        if (hasBackgroundColor != other.hasBackgroundColor) return false
        if (publishedAt != other.publishedAt) return false
        if (readHistory != other.readHistory) return false
        if (teaserDestination != other.teaserDestination) return false
        if (trackingData != other.trackingData) return false

        return true
    }

    /**
     * Combines properties as result = 31 * result + h in the same order as equals, so equal
     * teasers share a hash; nullable properties add 0 when null, and Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = backgroundColor?.hashCode() ?: 0
        // Booleans hash to 1231 for true and 1237 for false, so flipping heavyRuler always changes
        // this step's contribution.
        result = 31 * result + heavyRuler.hashCode()
        result = 31 * result + (textPosition?.hashCode() ?: 0)
        result = 31 * result + (textAlignment?.hashCode() ?: 0)
        result = 31 * result + paidContent.hashCode()
        result = 31 * result + (labels?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (intro?.hashCode() ?: 0)
        result = 31 * result + contentType.hashCode()
        result = 31 * result + hasBackgroundColor.hashCode()
        result = 31 * result + (publishedAt?.hashCode() ?: 0)
        result = 31 * result + readHistory.hashCode()
        result = 31 * result + teaserDestination.hashCode()
        result = 31 * result + (trackingData?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property by name; nested elements appear through their own toString.
     */
    override fun toString(): String {
        return "QuoteTeaser(backgroundColor=$backgroundColor, heavyRuler=$heavyRuler, textPosition=$textPosition, textAlignment=$textAlignment, paidContent=$paidContent, labels=$labels, title=$title, intro=$intro, contentType=$contentType, hasBackgroundColor=$hasBackgroundColor, publishedAt=$publishedAt, readHistory=$readHistory, teaserDestination=$teaserDestination, trackingData=$trackingData)"
    }
}
