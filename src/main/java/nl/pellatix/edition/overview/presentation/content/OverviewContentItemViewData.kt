/*
 * Holds everything one overview content item needs to render: premium label, footer, responsive
 * content element, tap action, tracking identifiers and a prepared accessibility description.
 */
package nl.pellatix.edition.overview.presentation.content

import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction
import nl.pellatix.edition.overview.domain.model.OverviewTrackingIdentifiers
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.viewdata.ViewDataString

data class OverviewContentItemViewData(
    val premiumLabel: PremiumLabelViewData,
    val tapAction: OverviewPageTapAction,
    val footer: OverviewContentFooterViewData,
    val contentElement: OverviewResponsiveContentElementViewData,
    val contentDescription: ViewDataString,
    val identifiers: OverviewTrackingIdentifiers,
)
