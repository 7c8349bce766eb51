/*
 * Holds a tile's section name, section and teaser positions, and optional other-brand id.
 */
package nl.pellatix.edition.teasers.domain.model.tracking

data class TrackingData(
    val sectionName: String?,
    val sectionPosition: Int,
    val teaserPosition: Int,
    val fromOtherMediaBrandId: String? = null
)
