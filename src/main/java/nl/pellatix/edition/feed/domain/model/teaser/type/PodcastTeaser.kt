/*
 * A serializable podcast teaser model, decoded from JSON when the "type" discriminator is
 * "podcastTeaser", that extends AbstractTeaser and overrides its game fields with defaults.
 * Equality, hashing and toString are written by hand over all fourteen constructor properties,
 * including the private intro, paidContent and publishedAt. Two teasers are therefore equal only
 * when every one of those fields matches.
 */
package nl.pellatix.edition.feed.domain.model.teaser.type

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserIntroElement
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserLabelElement
import nl.pellatix.edition.feed.domain.model.teaser.element.TeaserTitleElement

/**
 * When decoding, paidContent, isGameTeaser, gameId and genreId take their declared defaults if
 * they are absent from the JSON.
 */
@Serializable
@JsonClassDiscriminator("type")
@SerialName("podcastTeaser")
class PodcastTeaser(
    val shortId: String?,
    val externalUrl: String?,
    val podcastId: String?,
    val podcastLength: String?,
    val backgroundColor: String?,
    val imageUrls: Map<String, String>?,
    val labels: TeaserLabelElement?,
    val title: TeaserTitleElement?,
    private val intro: TeaserIntroElement?,
    private val paidContent: Boolean = false,
    private val publishedAt: String?,
    override val isGameTeaser: Boolean = false,
    override val gameId: String? = null,
    override val genreId: String? = null,
) : AbstractTeaser() {
    /**
     * Prints every property in declaration order, including the private ones.
     */
    override fun toString(): String =
        "PodcastTeaser(shortId=$shortId, externalUrl=$externalUrl, podcastId=$podcastId, podcastLength=$podcastLength, backgroundColor=$backgroundColor, imageUrls=$imageUrls, labels=$labels, title=$title, intro=$intro, paidContent=$paidContent, publishedAt=$publishedAt, isGameTeaser=$isGameTeaser, gameId=$gameId, genreId=$genreId)"

    /**
     * Folds the fields in declaration order with a multiplier of 31, where a null field or a false
     * flag adds 0 and a true flag adds 1. For example, if only shortId is set, the result is
     * shortId.hashCode() multiplied by 31 thirteen times, with Int overflow wrapping.
     */
    override fun hashCode(): Int {
        var result = shortId?.hashCode() ?: 0
        result = 31 * result + (externalUrl?.hashCode() ?: 0)
        result = 31 * result + (podcastId?.hashCode() ?: 0)
        result = 31 * result + (podcastLength?.hashCode() ?: 0)
        result = 31 * result + (backgroundColor?.hashCode() ?: 0)
        result = 31 * result + (imageUrls?.hashCode() ?: 0)
        result = 31 * result + (labels?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (intro?.hashCode() ?: 0)
        result = 31 * result + (if (paidContent) 1 else 0)
        result = 31 * result + (publishedAt?.hashCode() ?: 0)
        result = 31 * result + (if (isGameTeaser) 1 else 0)
        result = 31 * result + (gameId?.hashCode() ?: 0)
        result = 31 * result + (genreId?.hashCode() ?: 0)
        return result
    }

    /**
     * This must stay in step with hashCode: a field added to one but not the other would let equal
     * teasers hash differently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PodcastTeaser) return false
        if (shortId != other.shortId) return false
        if (externalUrl != other.externalUrl) return false
        if (podcastId != other.podcastId) return false
        if (podcastLength != other.podcastLength) return false
        if (backgroundColor != other.backgroundColor) return false
        // Map inequality compares entries, so two distinct maps with the same contents count as
        // equal here.
        if (imageUrls != other.imageUrls) return false
        if (labels != other.labels) return false
        if (title != other.title) return false
        if (intro != other.intro) return false
        if (paidContent != other.paidContent) return false
        if (publishedAt != other.publishedAt) return false
        if (isGameTeaser != other.isGameTeaser) return false
        if (gameId != other.gameId) return false
        if (genreId != other.genreId) return false
        return true
    }
}
