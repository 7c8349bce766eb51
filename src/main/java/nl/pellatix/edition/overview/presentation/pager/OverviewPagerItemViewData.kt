/*
 * One pager tab: the title to display and the url path it opens.
 */
package nl.pellatix.edition.overview.presentation.pager

import nl.pellatix.edition.viewdata.ViewDataString

data class OverviewPagerItemViewData(
    val title: ViewDataString,
    val urlPath: String,
)
