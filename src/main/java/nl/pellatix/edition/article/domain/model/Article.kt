/*
 * Bundles an article's body blocks, header, style and optional metadata, with
 * articlePublishingFormat defaulting to Full when omitted.
 */
package nl.pellatix.edition.article.domain.model

/**
 * Data class representing an article as used in the application.
 */
data class Article(
    val advertisementConfigJson: String?,
    val body: List<Block>,
    val hasLiveBlog: Boolean,
    val header: Header,
    val information: Information?,
    val publication: Publication,
    val sharingDetails: SharingDetails?,
    val style: ArticleStyle,
    val taxonomy: Taxonomy?,
    val url: String,
    val textToSpeech: TextToSpeech?,
    val articlePublishingFormat: ArticlePublishingFormat = ArticlePublishingFormat.Full,
) {
    /**
     * Recomputed on every read, so it always matches whether textToSpeech is non-null.
     */
    val hasTextToSpeech get() = textToSpeech != null
}
