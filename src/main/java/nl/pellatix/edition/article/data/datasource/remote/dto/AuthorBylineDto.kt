/*
 * Decodes an author byline with a required list of profile bylines and a required short
 * description.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class AuthorBylineDto(
    val profileBylines: List<ProfileBylineDto>,
    val shortDescription: String,
)
