/*
 * Describes one page by id, number, float size, hit-box layers and a section that may be null.
 */
package nl.pellatix.edition.domain.data.classic.paper.domain.model

data class Page(
    val pageId: String,
    val pageNumber: Int,
    val width: Float,
    val height: Float,
    val hitBoxLayers: List<HitBoxLayer>,
    val section: String?
)
