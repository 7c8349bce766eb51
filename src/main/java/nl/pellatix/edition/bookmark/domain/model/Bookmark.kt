/*
 * Pairs one content id with a flag saying whether it is bookmarked.
 */
package nl.pellatix.edition.bookmark.domain.model

data class Bookmark(
    val contentId: String,
    val bookmarked: Boolean
)
