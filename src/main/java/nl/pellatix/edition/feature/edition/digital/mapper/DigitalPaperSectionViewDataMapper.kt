/*
 * Turns one domain section into view data, keeping its title, mapping every tile in order and
 * converting its tracking data.
 */
package nl.pellatix.edition.feature.edition.digital.mapper

import nl.pellatix.edition.domaindata.edition.domain.model.DigitalPaperSection
import nl.pellatix.edition.feature.component.model.teasers.toTrackingViewData
import nl.pellatix.edition.feature.edition.digital.model.DigitalPaperSectionViewData
import javax.inject.Inject

class DigitalPaperSectionViewDataMapper @Inject constructor(
    private val editionTileViewDataMapper: DigitalPaperTileViewDataMapper,
) {

    operator fun invoke(section: DigitalPaperSection) = DigitalPaperSectionViewData(
        title = section.title,
        tiles = section.tiles.map { editionTileViewDataMapper(it) },
        trackingViewData = section.trackingData.toTrackingViewData(),
    )
}
