/*
 * Pager tabs plus the initially selected index, a divider flag and brand-chosen indicator and
 * inactive colours.
 */
package nl.pellatix.edition.overview.presentation.pager

import nl.pellatix.edition.viewdata.ViewDataColor

data class OverviewPagerViewData(
    val defaultIndex: Int,
    val items: List<OverviewPagerItemViewData>,
    val hasDividers: Boolean,
    val indicatorColor: ViewDataColor,
    val inactiveColor: ViewDataColor,
)
