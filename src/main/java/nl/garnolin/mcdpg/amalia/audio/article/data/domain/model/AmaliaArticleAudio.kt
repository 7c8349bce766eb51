/*
 * Holds one article's audio track together with its title, description, premium flag and optional
 * share link, image and disclaimer, and compares instances by value. The hand-written equals and
 * hashCode cover the same nine properties, so two equal instances always hash alike.
 */
package nl.garnolin.mcdpg.amalia.audio.article.data.domain.model

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable

@Suppress("Detekt.LongParameterList")
class AmaliaArticleAudio(
    val articleUrn: String,
    val title: String,
    val audioUrl: String,
    val duration: Long,
    val descriptionHtml: String,
    val isPremium: Boolean,
    val shareUrl: String?,
    val imageUrl: String?,
    val disclaimer: AmaliaAudioPlayable.Disclaimer?
) {
    /**
     * Returns false at the first property that differs. The disclaimer check relies on that type's
     * own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AmaliaArticleAudio) return false

        if (articleUrn != other.articleUrn) return false
        if (title != other.title) return false
        if (audioUrl != other.audioUrl) return false
        if (duration != other.duration) return false
        if (descriptionHtml != other.descriptionHtml) return false
        if (isPremium != other.isPremium) return false
        if (shareUrl != other.shareUrl) return false
        if (imageUrl != other.imageUrl) return false
        if (disclaimer != other.disclaimer) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each property hash into a running value, multiplying by 31 before each addition.
        // For example, if the first two hashes were 1 and 2, the result after the title line would
        // be 31 * 1 + 2 = 33.
        var result = articleUrn.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + audioUrl.hashCode()
        result = 31 * result + duration.hashCode()
        result = 31 * result + descriptionHtml.hashCode()
        result = 31 * result + isPremium.hashCode()
        // A null optional property contributes 0, so null hashes the same as a value whose own
        // hash is 0.
        result = 31 * result + (shareUrl?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (disclaimer?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, including the full descriptionHtml, so the text can be long.
     */
    override fun toString(): String =
        "AmaliaArticleAudio(articleUrn=$articleUrn, title=$title, audioUrl=$audioUrl, duration=$duration, " +
            "descriptionHtml=$descriptionHtml, isPremium=$isPremium, shareUrl=$shareUrl, imageUrl=$imageUrl, " +
            "disclaimer=$disclaimer)"
}
