/*
 * Defines the closed set of overview page components, so a when over them can cover every case
 * without an else branch.
 */
package nl.pellatix.edition.overview.presentation.model

import nl.pellatix.edition.overview.presentation.group.style.OverviewGroupTheme
import nl.pellatix.edition.overview.presentation.header.OverviewGroupHeaderViewData

sealed class OverviewPageComponentViewData {
    /**
     * A themed group: a header plus its list of blocks.
     */
    data class Group(
        val groupId: String,
        val header: OverviewGroupHeaderViewData,
        val blocks: List<OverviewBlockViewData>,
        val theme: OverviewGroupTheme
    ): OverviewPageComponentViewData()
    data class Advertisement(
        val cacheId: String,
        val slotName: String,
        val configJson: String
    ): OverviewPageComponentViewData()
}
