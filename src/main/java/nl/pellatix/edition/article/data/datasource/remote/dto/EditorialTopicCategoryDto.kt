/*
 * Serializable category of id and title, both required when decoding.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class EditorialTopicCategoryDto(
    val id: String,
    val title: String,
)
