/*
 * Holds a section decoded by kotlinx.serialization, where only sectionId is required.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

/**
 * A missing title or urlPath decodes as null.
 */
@Serializable
data class SectionDto(
    val sectionId: String,
    val title: String? = null,
    val urlPath: String? = null
)
