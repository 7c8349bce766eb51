package nl.pellatix.edition.article.domain.model

/**
 * Data representing the byline of an author in the application.
 */
data class AuthorByline(
    val authorProfiles: List<AuthorProfile>,
    val description: String,
    val subscriptionId: String?,
)
