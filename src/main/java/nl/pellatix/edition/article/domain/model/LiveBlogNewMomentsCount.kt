/*
 * Count of new moments for one live blog, with a timestamp.
 */
package nl.pellatix.edition.article.domain.model

data class LiveBlogNewMomentsCount(val amount: Int, val liveBlogId: String, val dateTime: String)
