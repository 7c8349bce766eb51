/*
 * Builds view data for a whole digital paper, copying name, id and tracking info unchanged and
 * mapping each section in order through the section mapper.
 */
package nl.pellatix.edition.feature.edition.digital.mapper

import nl.pellatix.edition.domaindata.edition.domain.model.DigitalPaper
import nl.pellatix.edition.feature.edition.digital.model.DigitalPaperViewData
import javax.inject.Inject

class DigitalPaperViewDataMapper @Inject constructor(
    private val digitalPaperSectionViewDataMapper: DigitalPaperSectionViewDataMapper,
) {

    operator fun invoke(paper: DigitalPaper) = DigitalPaperViewData(
        name = paper.name,
        trackingInfo = paper.trackingInfo,
        id = paper.id,
        sections = paper.sections.map { digitalPaperSectionViewDataMapper(it) },
    )
}
