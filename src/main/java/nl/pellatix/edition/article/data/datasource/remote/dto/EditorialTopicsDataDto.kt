/*
 * Serializable data shape pairing a title and description with a list of category entries.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any of the three fields is missing.
 */
@Serializable
internal data class EditorialTopicsDataDto(
    val title: String,
    val description: String,
    val pushCategories: List<EditorialTopicCategoryDto>,
)
