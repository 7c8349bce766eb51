package nl.pellatix.edition.article.domain.model

/**
 * content is a star-projected list, so elements read back as Any? and need type checks.
 */
data class LiveBlogMoment(
    val dateTime: String,
    val id: String,
    val content: List<*>,
    val title: String?,
    val hasNext: Boolean,
    /** Set on the moments an older or newer load touched (WithUpdatedLiveBlog). */
    val isUpdated: Boolean = false,
)
