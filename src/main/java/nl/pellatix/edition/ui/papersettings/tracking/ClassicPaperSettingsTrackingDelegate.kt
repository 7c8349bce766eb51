/*
 * Declares one call that records a screen view under a given page view id.
 */
package nl.pellatix.edition.ui.papersettings.tracking

interface ClassicPaperSettingsTrackingDelegate {
    fun trackScreenView(pageViewId: String)
}
