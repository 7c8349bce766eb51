/*
 * Converts a tree of domain SectionItems into SectionViewData rows, one row per Feed or Overview,
 * each with a styled menu title and its children mapped as subsections. Depth is tracked only as
 * top level or nested. Every child is mapped with isSubsection = true, so grandchildren are styled
 * the same way as children.
 */
package nl.pellatix.edition.feature.sections.mapper

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.sections.model.SectionViewData
import nl.pellatix.edition.feature.sections.ui.SectionsIcons
import nl.pellatix.edition.sections.domain.model.SectionItem
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.RawString
import javax.inject.Inject

class SectionItemViewDataMapper @Inject constructor(
    private val brand: DpgBrand,
) {
    /**
     * Callers map top-level items with the default false; only the recursive calls below pass
     * true.
     */
    operator fun invoke(
        item: SectionItem,
        isSubsection: Boolean = false,
    ): SectionViewData = when (item) {
        is SectionItem.Feed -> SectionViewData.Feed(
            id = item.id,
            title = item.title,
            menuTitle = StyleableViewDataString(
                text = RawString(
                    value = item.menuTitle,
                    styling = getTitleStyling(isSubSection = isSubsection),
                ),
                style = ResponsiveTextStyle(
                    compact = when {
                        // A Feed's weight comes from item.emphasis at any depth, while its letter
                        // case depends only on whether it is nested.
                        item.emphasis -> brand.getSectionTextStyleEmphasised()
                        else -> brand.getSectionTextStyle()
                    },
                ),
            ),
            subsections = item.subsections.map {
                // Recursion follows the tree and stops at items whose subsection list is empty.
                invoke(it, isSubsection = true)
            },
            openIcon = SectionsIcons.open_section,
        )

        is SectionItem.Overview -> SectionViewData.Overview(
            tapAction = item.tapAction,
            title = item.title,
            menuTitle = StyleableViewDataString(
                text = RawString(
                    value = item.title,
                    styling = getTitleStyling(isSubSection = isSubsection),
                ),
                style = ResponsiveTextStyle(
                    compact = when {
                        // An Overview is emphasised only at the top level. A nested Overview uses
                        // the regular style, and its menu title comes from item.title because this
                        // branch reads no separate menu title.
                        !isSubsection -> brand.getSectionTextStyleEmphasised()
                        else -> brand.getSectionTextStyle()
                    },
                ),
            ),
            subsections = item.children.map {
                invoke(it, isSubsection = true)
            },
            openIcon = SectionsIcons.open_section,
        )
    }

    /**
     * For Trouw both choices lowercase; every other brand leaves the text unchanged.
     */
    private fun getTitleStyling(isSubSection: Boolean) =
        when {
            isSubSection -> brand.getSubSectionStyling()
            else -> brand.getSectionStyling()
        }
}
