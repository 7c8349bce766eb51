/*
 * Interface for the digital paper screen's load, screen-view and teaser-click tracking.
 */
package nl.pellatix.edition.feature.edition.tracking

import nl.pellatix.edition.feature.edition.digital.model.DigitalPaperViewData

interface EditionDigitalPaperTrackingDelegate {
    fun onDigitalPaperLoaded(digitalPaper: DigitalPaperViewData)
    fun trackScreenView(pageViewId:String)
    fun onTeaserClick(trackingData: Map<*, *>)
}
