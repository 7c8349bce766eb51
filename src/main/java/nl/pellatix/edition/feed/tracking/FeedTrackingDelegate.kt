/*
 * Contract for feed analytics: teaser, load-more and search clicks, the tracking scope and screen
 * views.
 */
package nl.pellatix.edition.feed.tracking

interface FeedTrackingDelegate {
    fun onTeaserClick(trackingData: Map<*, *>)

    fun onMoreButtonClick(trackingData: Map<*, *>)

    fun onSearchButtonClick()

    fun setTrackingScope(trackingName: String, title: String?)

    fun trackFeedScreenView(pageViewId: String)
}
