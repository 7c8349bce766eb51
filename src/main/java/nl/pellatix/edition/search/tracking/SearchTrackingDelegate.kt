/*
 * Contract for reporting search screen views and newly submitted search queries.
 */
package nl.pellatix.edition.search.tracking

interface SearchTrackingDelegate {
    fun trackSearchScreenView(pageViewId: String)
    fun trackNewSearchEvent(query: String)
}
