/*
 * Deserializes a profile byline with required names and URL path, plus a nullable image and
 * notification URN.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class ProfileBylineDto(
    val firstName: String,
    val lastName: String,
    val image: ProfileImageDto?,
    val urlPath: String,
    val notificationUrn: String?,
)
