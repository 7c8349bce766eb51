/*
 * Serializable search id; a missing type or value decodes as an empty string, and a missing
 * subType as null.
 */
package nl.pellatix.edition.search.data.datasource.remote.model

import kotlinx.serialization.Serializable

@Serializable
data class SearchIdDto(
    val type: String = "",
    val subType: String? = null,
    val value: String = "",
)
