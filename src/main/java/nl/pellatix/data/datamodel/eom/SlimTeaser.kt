/*
 * Describes a teaser that holds an article reference, a list of SlimFlexBox layers, and optional
 * id, dimensions, link and tracking data. It is a plain class whose hand-written equals, hashCode
 * and toString each cover all seven properties.
 */
package nl.pellatix.data.datamodel.eom

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
class SlimTeaser(
    val teaserId: String = UUID.randomUUID().toString(),
    val articleId: String? = null,
    val articleRef: SlimArticleRef,
    val dimensions: TeaserDimension? = null,
    val teaserLink: String? = null,
    val trackingInfo: TeaserTrackingInfo? = null,
    override val layers: List<SlimFlexBox>
) : FlexItem {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SlimTeaser) return false

        if (teaserId != other.teaserId) return false
        if (articleId != other.articleId) return false
        if (articleRef != other.articleRef) return false
        if (dimensions != other.dimensions) return false
        if (teaserLink != other.teaserLink) return false
        if (trackingInfo != other.trackingInfo) return false
        if (layers != other.layers) return false

        return true
    }

    /**
     * Uses the same seven properties as equals, with nulls counting as 0, so equal teasers share a
     * hash.
     */
    override fun hashCode(): Int {
        var result = teaserId.hashCode()
        result = 31 * result + (articleId?.hashCode() ?: 0)
        result = 31 * result + articleRef.hashCode()
        result = 31 * result + (dimensions?.hashCode() ?: 0)
        result = 31 * result + (teaserLink?.hashCode() ?: 0)
        result = 31 * result + (trackingInfo?.hashCode() ?: 0)
        result = 31 * result + layers.hashCode()
        return result
    }

    override fun toString(): String {
        return "SlimTeaser(" +
                "teaserId=$teaserId, " +
                "articleId=$articleId, " +
                "articleRef=$articleRef, " +
                "dimensions=$dimensions, " +
                "teaserLink=$teaserLink, " +
                "trackingInfo=$trackingInfo, " +
                "layers=$layers" +
                ")"
    }
}
