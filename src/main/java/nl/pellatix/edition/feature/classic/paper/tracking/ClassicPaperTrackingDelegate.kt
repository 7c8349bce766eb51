/*
 * Declares the tracking hooks for the classic paper: the load with its identifiers, each page
 * view, and the overview.
 */
package nl.pellatix.edition.feature.classic.paper.tracking

interface ClassicPaperTrackingDelegate {
    fun onClassicPaperLoaded(pageViewId: String, classicPaperId: String, publicationDate: String)
    fun trackPageLoadedEvent(pageNumber: Int)
    fun trackOverviewEvent()
}
