/*
 * Groups what the overview needs to show one live blog: its content element and tap action, an
 * indicator colour, tracking identifiers and the list of moments, each moment holding a title,
 * optional date and marker shape.
 */
package nl.pellatix.edition.overview.presentation.blocks.liveblog

import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction
import nl.pellatix.edition.overview.domain.model.OverviewTrackingIdentifiers
import nl.pellatix.edition.overview.presentation.content.OverviewResponsiveContentElementViewData
import nl.pellatix.edition.viewdata.RawColor

data class OverviewLiveBlogContentViewData(
    val uuid: String,
    val contentElement: OverviewResponsiveContentElementViewData,
    val tapAction: OverviewPageTapAction,
    val moments: List<OverviewLiveBlogMomentViewData>,
    val indicatorColor: RawColor,

    /**
     * Additional identifiers used for tracking purposes.
     */
    val identifiers: OverviewTrackingIdentifiers
)
