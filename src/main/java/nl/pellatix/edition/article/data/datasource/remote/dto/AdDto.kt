/*
 * Describes an ad slot decoded from JSON. Its id is read from the _id key.
 */
package nl.pellatix.edition.article.data.datasource.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdDto(
    @SerialName("_id") val id: String,
    val pageType: String,
    val slotName: String
)
