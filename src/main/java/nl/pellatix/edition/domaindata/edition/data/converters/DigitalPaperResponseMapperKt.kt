/*
 * Maps digital paper tracking info and sections to domain models. Each section gets TrackingData
 * for itself and for each of its tiles, built from the section title and one-based positions.
 */
package nl.pellatix.edition.domaindata.edition.data.converters

import nl.pellatix.edition.domaindata.edition.data.datasource.dto.DigitalPaperSectionDto
import nl.pellatix.edition.domaindata.edition.data.datasource.dto.DigitalPaperTrackingInfoDto
import nl.pellatix.edition.domaindata.edition.domain.model.DigitalPaperSection
import nl.pellatix.edition.domaindata.edition.domain.model.DigitalPaperTrackingInfo
import nl.pellatix.edition.teasers.data.converters.toModel
import nl.pellatix.edition.teasers.domain.model.tracking.TrackingData

fun DigitalPaperTrackingInfoDto.toModel() =
    DigitalPaperTrackingInfo(
        trackingId = trackingId,
        trackingDate = trackingDate,
    )

fun DigitalPaperSectionDto.toModel(sectionIndex: Int): DigitalPaperSection {
    // Positions are one-based. For the third section (index 2), its first tile gets
    // sectionPosition 3 and teaserPosition 1, and its fourth tile gets teaserPosition 4.
    val tiles = tiles.mapIndexed { tileIndex: Int, tileDto ->
        tileDto.toModel(trackingData = TrackingData(sectionName = title, sectionPosition = sectionIndex + 1, teaserPosition = tileIndex + 1))
    }
    // The section's own tracking uses teaserPosition 0, which no tile can get because tile
    // positions start at 1.
    val sectionTracking = TrackingData(sectionName = title, sectionPosition = sectionIndex + 1, teaserPosition = 0)

    return DigitalPaperSection(
        title = title,
        tiles = tiles,
        trackingData = sectionTracking,
    )
}
