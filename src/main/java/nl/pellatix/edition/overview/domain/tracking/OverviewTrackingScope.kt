/*
 * Tracking context: either an error with no data, or a loaded page with its URL path.
 */
package nl.pellatix.edition.overview.domain.tracking

import nl.pellatix.edition.overview.domain.model.OverviewPage

sealed class OverviewTrackingScope {
    data object Error : OverviewTrackingScope()
    data class Page(val overviewPage: OverviewPage, val urlPath: String) : OverviewTrackingScope()
}
