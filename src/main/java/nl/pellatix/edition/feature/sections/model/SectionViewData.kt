/*
 * Describes one entry of a section tree: a Feed identified by an id, or an Overview carrying a tap
 * action, both sharing a title, a styled menu title and an icon value.
 */
package nl.pellatix.edition.feature.sections.model

import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction
import nl.pellatix.edition.ui.components.system.StyleableViewDataString

sealed class SectionViewData {
    abstract val title: String
    abstract val menuTitle: StyleableViewDataString
    /**
     * Children may mix Feed and Overview entries, so the tree can nest to any depth.
     */
    abstract val subsections: List<SectionViewData>

    abstract val openIcon: Int

    data class Feed(
        val id: String,
        override val title: String,
        override val menuTitle: StyleableViewDataString,
        override val subsections: List<SectionViewData>,
        override val openIcon: Int
    ) : SectionViewData()

    data class Overview(
        val tapAction: OverviewPageTapAction,
        override val title: String,
        override val menuTitle: StyleableViewDataString,
        override val subsections: List<SectionViewData>,
        override val openIcon: Int
    ) : SectionViewData()
}
