/*
 * Interface for the classic paper screen's load and screen-view tracking.
 */
package nl.pellatix.edition.feature.edition.tracking

interface EditionClassicPaperTrackingDelegate {
    fun onClassicPaperLoaded()
    fun trackScreenView(pageViewId:String)
}
