package nl.pellatix.edition.overview.presentation.screen

import nl.pellatix.edition.overview.domain.model.OverviewPageTapAction
import nl.pellatix.edition.overview.domain.model.OverviewTrackingIdentifiers

/**
 * Sealed, so a `when` over interactions must cover every case listed here.
 */
sealed class OverviewPageInteraction {
    /**
     * Interaction carrying the url of a tapped link.
     */
    data class Link(val url: String) : OverviewPageInteraction()

    /**
     * @param data: The data to determine the clicked item.
     */
    data class Tap(val data: OverviewTrackingIdentifiers) : OverviewPageInteraction()

    /**
     * @param data: The data to determine the clicked item.
     */
    data class Footer(val data: OverviewTrackingIdentifiers) : OverviewPageInteraction()

    /**
     * Interaction that carries the Page Header tap action.
     */
    data class Header(val tapAction: OverviewPageTapAction) : OverviewPageInteraction()
    /**
     * Carries no data. It signals only that further content is wanted.
     */
    data object LoadMore : OverviewPageInteraction()
}
