/*
 * Models a sections menu entry as either a feed, which nests only feed subsections, or an overview
 * page whose children can be of either kind.
 */
package nl.pellatix.edition.sections.domain.model

import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction

sealed class SectionItem {

    data class Feed(val id: String, val title: String, val menuTitle: String, val emphasis: Boolean, val subsections: List<Feed>) : SectionItem()

    data class Overview(
        val title: String,
        val tapAction: OverviewPageTapAction,
        val children: List<SectionItem>
    ) : SectionItem()
}
