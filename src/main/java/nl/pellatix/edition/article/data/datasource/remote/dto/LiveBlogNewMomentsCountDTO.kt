/*
 * Serializable wrapper carrying a single integer amount of new live blog moments.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class LiveBlogNewMomentsCountDTO(
    val amount: Int,
)
