/*
 * Holds the immutable display data for a section header: optional texts and font style, tracking
 * data and a navigation target.
 */
package nl.pellatix.edition.feature.component.model

import nl.pellatix.edition.feature.component.model.teasers.TeaserTrackingViewData

data class SectionHeaderViewData(
    val id: String,
    val name: String?,
    val subtitle: String? = null,
    val fontStyle: String? = null,
    val trackingViewData: TeaserTrackingViewData,
    val navigation: SectionNavigation
)
