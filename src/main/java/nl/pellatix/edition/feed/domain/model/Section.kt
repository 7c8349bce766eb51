/*
 * Holds one serializable feed section: its tiles, nested subsections, paging state for loading
 * more teasers, and display flags.
 */
package nl.pellatix.edition.feed.domain.model

import kotlinx.serialization.Serializable
import nl.pellatix.edition.feed.domain.model.tile.AbstractTile

/**
 * The private properties are still serialized, even though code outside the class cannot read
 * them.
 */
@Serializable
data class Section(
    val id: String,
    val name: String?,
    private val fontStyle: String? = null,
    private val seoKey: String?,
    val tiles: List<AbstractTile>?,
    private val subSections: List<Section>?,
    val hasMoreTeasers: Boolean = false,
    val lastTeaserNumber: Int = 0,
    val sectionType: SectionType = SectionType.DEFAULT,
    private val hideHeader: Boolean = false
)
