package nl.pellatix.edition.article.model.body

/**
 * Sealed, so a when over embed variants can be exhaustive; each variant overrides blockId declared
 * in BodyViewData and carries its own content string.
 */
sealed class EmbedViewData : BodyViewData() {
    abstract val content: String

    internal data class DefaultEmbedViewData(
        override val blockId: String,
        override val content: String
    ) : EmbedViewData()

    internal data class YoutubeEmbedViewData(
        override val blockId: String,
        override val content: String,
        val sourceId: String
    ) : EmbedViewData()

    /**
     * content defaults to an empty string, so this variant can be built from a block id alone.
     */
    internal data class ConsentRequired(
        override val blockId: String,
        override val content: String = ""
    ) : EmbedViewData()

    internal data class TwitterEmbedViewData(
        override val blockId: String,
        override val content: String,
        val tweetId: String,
        val hideConversation: Boolean
    ) : EmbedViewData()

    /**
     * postId and snippetWithoutScript are nullable, unlike the non-null ids of the YouTube and
     * Twitter variants.
     */
    internal data class InstagramEmbedViewData(
        override val blockId: String,
        override val content: String,
        val postId: String?,
        val snippetWithoutScript: String?
    ) : EmbedViewData()

    /**
     * type is nullable and kept as a plain String.
     */
    internal data class FacebookEmbedViewData(
        override val blockId: String,
        override val content: String,
        val type: String?
    ) : EmbedViewData()
}
