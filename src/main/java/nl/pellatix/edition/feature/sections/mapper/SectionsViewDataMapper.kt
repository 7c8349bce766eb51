/*
 * Maps domain section items to the sections screen's view data, passing each item through the item
 * mapper and building the rubrics header with the header mapper.
 */
package nl.pellatix.edition.feature.sections.mapper

import nl.pellatix.edition.feature.sections.model.SectionsViewData
import nl.pellatix.edition.sections.R
import nl.pellatix.edition.sections.domain.model.SectionItem
import javax.inject.Inject

class SectionsViewDataMapper @Inject constructor(
    val sectionItemViewDataMapper: SectionItemViewDataMapper,
    val sectionHeaderViewDataMapper: SectionHeaderViewDataMapper,
) {

    operator fun invoke(
        items: List<SectionItem>,
    ): SectionsViewData = SectionsViewData(
        headerViewData = sectionHeaderViewDataMapper(R.string.SectionList_header_rubrics)
            .takeUnless { items.isEmpty() },
        sections = items.map { domainSectionItem ->
            sectionItemViewDataMapper(domainSectionItem)
        }
    )
}
