package nl.pellatix.edition.article.domain.model

/**
 * Data representing information related to an author used in the application.
 */
data class AuthorProfile(
    val firstName: String,
    val lastName: String,
    val image: String?,
    val urlPath: String,
)
