/*
 * Maps one page's JSON: its articles array fills hitBoxLayers, and section may be absent,
 * defaulting to null.
 */
package nl.pellatix.edition.domain.data.classic.paper.data.datasource.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PageDto(
    val height: Float,
    @SerialName("articles")
    val hitBoxLayers: List<HitBoxLayerDto>,
    val pageId: String,
    val pageNumber: Int,
    val section: String? = null,
    val width: Float,
)
