/*
 * Carries the display metadata of an article's audio, namely its urn, title, image, share link and
 * premium flag, as a Parcelable value. Instances compare and hash by all five properties.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.domain.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class MCDPGArticleAudioMetadata(
    val articleUrn: String,
    val title: String,
    val imageUrl: String,
    val shareUrl: String,
    val isPremium: Boolean
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MCDPGArticleAudioMetadata) return false

        if (articleUrn != other.articleUrn) return false
        if (title != other.title) return false
        if (imageUrl != other.imageUrl) return false
        if (shareUrl != other.shareUrl) return false
        if (isPremium != other.isPremium) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier fold as equals' property order, and every property is
        // non-null, so no null fallback is needed.
        var result = articleUrn.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + shareUrl.hashCode()
        result = 31 * result + isPremium.hashCode()
        return result
    }

    override fun toString(): String =
        "MCDPGArticleAudioMetadata(articleUrn=$articleUrn, title=$title, imageUrl=$imageUrl, shareUrl=$shareUrl, " +
            "isPremium=$isPremium)"
}
