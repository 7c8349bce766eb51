/*
 * Models each click on an overview page as one case of a sealed type. The block, bookmark and
 * footer cases share the same identifiers, while tab clicks carry their own name, position and
 * element total.
 */
package nl.pellatix.edition.overview.domain.tracking

import nl.pellatix.edition.overview.domain.model.OverviewTrackingIdentifiers

sealed class OverviewTrackingClick {
    data class Block(val data: OverviewTrackingIdentifiers) : OverviewTrackingClick()

    data class Bookmark(
        val data: OverviewTrackingIdentifiers,
        val bookmarked: Boolean
    ) : OverviewTrackingClick()

    data class Footer(val data: OverviewTrackingIdentifiers) : OverviewTrackingClick()
    data class Tab(val name: String, val position: Int, val elementsTotal: Int) : OverviewTrackingClick()
    data object LoadMore : OverviewTrackingClick()
}
