/*
 * Converts a digital paper response into the domain model. It copies the name and id, maps the
 * tracking info, and converts each section together with its zero-based position in the list, from
 * which the section mapper derives tracking positions.
 */
package nl.pellatix.edition.domaindata.edition.data.converters

import javax.inject.Inject
import nl.pellatix.edition.domaindata.edition.data.datasource.dto.DigitalPaperDto
import nl.pellatix.edition.domaindata.edition.data.datasource.dto.DigitalPaperSectionDto
import nl.pellatix.edition.domaindata.edition.domain.model.DigitalPaper

class DigitalPaperResponseMapper @Inject constructor() {

    /**
     * Section order is preserved, and an empty section list yields a paper with no sections.
     */
    operator fun invoke(digitalPaper: DigitalPaperDto): DigitalPaper =
        with(digitalPaper) {
            DigitalPaper(
                name = name,
                trackingInfo = trackingInfo.toModel(),
                id = id,
                sections = sections.mapIndexed { index: Int, sectionDto: DigitalPaperSectionDto ->
                    sectionDto.toModel(sectionIndex = index)
                },
            )
        }
}
