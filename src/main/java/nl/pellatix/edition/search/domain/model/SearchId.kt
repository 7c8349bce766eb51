package nl.pellatix.edition.search.domain.model

/**
 * Identifier for certain content.
 */
data class SearchId(
    val type: String,
    val subType: String?,
    val value: String
)
