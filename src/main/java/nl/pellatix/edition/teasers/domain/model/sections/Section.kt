/*
 * Holds one section of teasers: its header text and styling, its tiles and nested subsections,
 * whether more teasers follow, the last teaser number, and tracking data. Equality, hashing and
 * the string form are written by hand over every constructor property, including the private
 * index, so two sections with the same content but different index values are not equal.
 */
package nl.pellatix.edition.teasers.domain.model.sections

import nl.pellatix.edition.teasers.domain.model.tiles.Tile
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

/**
 * subSections holds further Section values, so equality and hashing recurse into them through List
 * equality.
 */
class Section(
    val id: String,
    val name: String?,
    val subtitle: String?,
    val fontStyle: String?,
    val seoKey: String?,
    val overviewPageUrlPath: String?,
    val tiles: List<Tile>?,
    val subSections: List<Section>?,
    val hasMoreTeasers: Boolean,
    val lastTeaserNumber: Int,
    val sectionType: SectionType,
    val hideHeader: Boolean,
    private val index: Int,
    val trackingData: TrackingData,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Section) return false

        // Compares property by property in constructor order; tiles and subSections use List
        // equality, so element order matters and null differs from an empty list.
        if (id != other.id) return false
        if (name != other.name) return false
        if (subtitle != other.subtitle) return false
        if (fontStyle != other.fontStyle) return false
        if (seoKey != other.seoKey) return false
        if (overviewPageUrlPath != other.overviewPageUrlPath) return false
        if (tiles != other.tiles) return false
        if (subSections != other.subSections) return false
        if (hasMoreTeasers != other.hasMoreTeasers) return false
        if (lastTeaserNumber != other.lastTeaserNumber) return false
        if (sectionType != other.sectionType) return false
        if (hideHeader != other.hideHeader) return false
        if (index != other.index) return false
        if (trackingData != other.trackingData) return false

        return true
    }

    /**
     * Combines the same fields equals checks with the 31-multiplier scheme, a null field counting
     * as 0, so equal sections hash equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (fontStyle?.hashCode() ?: 0)
        result = 31 * result + (seoKey?.hashCode() ?: 0)
        result = 31 * result + (overviewPageUrlPath?.hashCode() ?: 0)
        result = 31 * result + (tiles?.hashCode() ?: 0)
        result = 31 * result + (subSections?.hashCode() ?: 0)
        result = 31 * result + hasMoreTeasers.hashCode()
        result = 31 * result + lastTeaserNumber.hashCode()
        result = 31 * result + sectionType.hashCode()
        result = 31 * result + hideHeader.hashCode()
        result = 31 * result + index.hashCode()
        result = 31 * result + trackingData.hashCode()
        return result
    }

    /**
     * Lists every property, the private index included.
     */
    override fun toString(): String {
        return "Section(id=$id, name=$name, subtitle=$subtitle, fontStyle=$fontStyle, seoKey=$seoKey, " +
            "overviewPageUrlPath=$overviewPageUrlPath, tiles=$tiles, subSections=$subSections, " +
            "hasMoreTeasers=$hasMoreTeasers, lastTeaserNumber=$lastTeaserNumber, sectionType=$sectionType, " +
            "hideHeader=$hideHeader, index=$index, trackingData=$trackingData)"
    }
}
