/*
 * Holds one serializable live blog moment with its date-time string, id, content blocks and a
 * nullable title.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class LiveBlogMomentDto(
    val dateTime: String,
    val id: String,
    val content: List<BlockDto>,
    val title: String?,
)
