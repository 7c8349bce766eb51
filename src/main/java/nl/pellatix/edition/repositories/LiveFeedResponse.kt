/*
 * Live feed items together with the raw Date header text, both nullable.
 */
package nl.pellatix.edition.repositories

data class LiveFeedResponse(
    val feed: List<Any>?,
    val updatedAt: String?,
)
