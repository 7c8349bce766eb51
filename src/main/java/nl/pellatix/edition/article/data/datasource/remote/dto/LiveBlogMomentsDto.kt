/*
 * Groups a list of moments under one live blog id, with a flag saying whether more moments remain.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class LiveBlogMomentsDto(
    val liveBlogId: String,
    val hasMoreMoments: Boolean,
    val moments: List<LiveBlogMomentDto>,
)
