/*
 * Holds one teaser kind built around a map of image URLs, an optional text block and a paid flag,
 * and gives it value semantics. toString, hashCode and equals all cover the same eight properties
 * in constructor order. Adding a property without updating all three methods would let equal
 * objects hash differently.
 */
package nl.pellatix.edition.teasers.domain.model.teasers.single

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.extra.ImageTeaserText
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

class ImageTeaser(
        val imageUrls: Map<String, String>?,
        val text: ImageTeaserText?,
        val paidContent: Boolean,
        override val contentType: ContentType,
        override val publishedAt: String?,
        override val readHistory: TeaserReadHistory,
        override val teaserDestination: TeaserDestination,
        override val trackingData: TrackingData?
) : Teaser() {

    /**
     * The imageUrls map prints through the map's own toString, as key=value pairs inside braces.
     */
    override fun toString(): String {
        return "ImageTeaser(" +
                "imageUrls=$imageUrls, " +
                "text=$text, " +
                "paidContent=$paidContent, " +
                "contentType=$contentType, " +
                "publishedAt=$publishedAt, " +
                "readHistory=$readHistory, " +
                "teaserDestination=$teaserDestination, " +
                "trackingData=$trackingData" +
                ")"
    }

    /**
     * The map's hash is the sum of its entry hashes, so it does not depend on insertion order. The
     * other properties fold in with the multiply-by-31 step, using 0 for nulls. For example, a
     * null map and a null text leave the result at 0 before paidContent adds 1231 for true or 1237
     * for false.
     */
    override fun hashCode(): Int {
        var result = imageUrls?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + paidContent.hashCode()
        result = 31 * result + contentType.hashCode()
        result = 31 * result + (publishedAt?.hashCode() ?: 0)
        result = 31 * result + readHistory.hashCode()
        result = 31 * result + teaserDestination.hashCode()
        result = 31 * result + (trackingData?.hashCode() ?: 0)
        return result
    }

    /**
     * imageUrls compares by entries, so maps with the same key-value pairs in different insertion
     * order are equal. A null map and an empty map differ. The method returns false at the first
     * unequal property.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageTeaser) return false

        if (imageUrls != other.imageUrls) return false
        if (text != other.text) return false
        if (paidContent != other.paidContent) return false
        if (contentType != other.contentType) return false
        if (publishedAt != other.publishedAt) return false
        if (readHistory != other.readHistory) return false
        if (teaserDestination != other.teaserDestination) return false
        if (trackingData != other.trackingData) return false

        return true
    }
}
