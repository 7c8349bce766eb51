/*
 * Describes a serializable section payload that holds its own tiles and, recursively, nested
 * sections of the same shape, so one section can carry a whole tree.
 */
package nl.pellatix.edition.teasers.data.remote.sections

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import nl.pellatix.edition.teasers.data.remote.tiles.TileDto

/**
 * Properties with defaults may be missing from the payload and decode to those values, such as
 * false for hideHeader or 0 for lastTeaserNumber.
 */
@Serializable
@Keep
internal data class SectionDto(
    val id: String,
    val name: String?,
    val subtitle: String? = null,
    val fontStyle: String? = null,
    val overviewPageUrlPath: String? = null,
    val seoKey: String?,
    val tiles: List<TileDto>?,
    val subSections: List<SectionDto>?,
    val hasMoreTeasers: Boolean = false,
    val lastTeaserNumber: Int = 0,
    val sectionType: SectionTypeDto = SectionTypeDto.DEFAULT,
    val hideHeader: Boolean = false
)
