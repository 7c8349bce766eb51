/*
 * Serializable taxonomy with an optional section that is null when the field is missing.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class TaxonomyDto(
    val section: SectionDto? = null,
)
