/*
 * Pairs a header's content element with its accessibility description.
 */
package nl.pellatix.edition.overview.presentation.content

import nl.pellatix.edition.viewdata.ViewDataString

data class OverviewHeaderContentViewData(
  val contentElement: OverviewContentElementViewData,
  val contentDescription: ViewDataString,
)
