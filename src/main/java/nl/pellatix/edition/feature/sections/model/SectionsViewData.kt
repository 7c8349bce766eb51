/*
 * Pairs an optional header with the top-level section list for rendering.
 */
package nl.pellatix.edition.feature.sections.model

data class SectionsViewData(
    val headerViewData: SectionHeaderViewData?,
    val sections: List<SectionViewData>
)
