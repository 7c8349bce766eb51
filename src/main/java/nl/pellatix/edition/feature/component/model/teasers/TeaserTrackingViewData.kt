/*
 * Section and position context attached to a teaser for tracking.
 */
package nl.pellatix.edition.feature.component.model.teasers

data class TeaserTrackingViewData(
    val sectionName: String?,
    val sectionPosition: Int,
    val teaserPosition: Int,
    val uamBrandId: String?,
)
