/*
 * Contract for the teaser list's screen-view and interaction analytics.
 */
package nl.pellatix.edition.list.teaser.data.analytics

import nl.pellatix.edition.list.teaser.ui.ListInteraction

interface ListTeaserTrackingDelegate {

    fun onScreenViewLoaded()

    fun trackScreenView(pageViewId: String)

    fun trackListInteraction(interaction: ListInteraction)
}
