/*
 * Maps one JSON article entry, renaming fallbackArticleId to id and boxes to hitBoxes.
 */
package nl.pellatix.edition.domain.data.classic.paper.data.datasource.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HitBoxLayerDto(
    @SerialName("fallbackArticleId") val id: String,
    @SerialName("boxes") val hitBoxes: List<HitBoxDto>,
)
