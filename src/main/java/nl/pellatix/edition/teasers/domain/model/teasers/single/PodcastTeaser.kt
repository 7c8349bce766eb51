/*
 * Holds a podcast teaser as an immutable value: podcast fields such as length, image URLs and a
 * play destination, plus the six properties it overrides from Teaser. Only the constructor sets
 * them. equals, hashCode and toString each walk all fifteen properties in the same order, so two
 * instances built from equal inputs compare equal, hash alike and print alike.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.single

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserIntroElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * The class is final by default, so the is-check in equals admits only PodcastTeaser itself and
 * the comparison stays symmetric.
 */
class PodcastTeaser(
    val podcastId: String?,
    val podcastLength: String?,
    val backgroundColor: String?,
    val imageUrls: Map<String, String>?,
    val labels: TeaserLabelElement?,
    val title: TeaserTitleElement?,
    val intro: TeaserIntroElement?,
    val paidContent: Boolean,
    val playDestination: TeaserDestination?,
    override val contentType: Teaser.ContentType,
    override val hasBackgroundColor: Boolean,
    override val publishedAt: String?,
    override val readHistory: TeaserReadHistory,
    override val teaserDestination: TeaserDestination,
    override val trackingData: TrackingData?
) : Teaser() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any non-PodcastTeaser is unequal here, including null or another Teaser subtype with
        // identical shared fields.
        if (other !is PodcastTeaser) return false

        if (podcastId != other.podcastId) return false
        if (podcastLength != other.podcastLength) return false
        if (backgroundColor != other.backgroundColor) return false
        // Map equality compares entries, so two imageUrls maps with the same keys and values match
        // even if built in different orders; a null map only equals another null.
        if (imageUrls != other.imageUrls) return false
        if (labels != other.labels) return false
        if (title != other.title) return false
        if (intro != other.intro) return false
        if (paidContent != other.paidContent) return false
        if (playDestination != other.playDestination) return false
        if (contentType != other.contentType) return false
        if (hasBackgroundColor != other.hasBackgroundColor) return false
        if (publishedAt != other.publishedAt) return false
        if (readHistory != other.readHistory) return false
        if (teaserDestination != other.teaserDestination) return false
        if (trackingData != other.trackingData) return false

        return true
    }

    /**
     * Folds each property into a running Int as result = 31 * result + h, in the same order equals
     * checks them, so equal teasers always give equal hashes; the multiply wraps on overflow
     * rather than failing.
     */
    override fun hashCode(): Int {
        // Null properties, here and below, contribute 0 to the hash.
        var result = podcastId?.hashCode() ?: 0
        result = 31 * result + (podcastLength?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (imageUrls?.hashCode() ?: 0)
        result = 31 * result + (labels?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (intro?.hashCode() ?: 0)
        result = 31 * result + paidContent.hashCode()
        result = 31 * result + (playDestination?.hashCode() ?: 0)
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
        return "PodcastTeaser(podcastId=$podcastId, podcastLength=$podcastLength, backgroundColor=$backgroundColor, imageUrls=$imageUrls, labels=$labels, title=$title, intro=$intro, paidContent=$paidContent, playDestination=$playDestination, contentType=$contentType, hasBackgroundColor=$hasBackgroundColor, publishedAt=$publishedAt, readHistory=$readHistory, teaserDestination=$teaserDestination, trackingData=$trackingData)"
    }
}
