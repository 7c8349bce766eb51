/*
 * Holds the display values for one balcony teaser as an immutable value. The three overridden
 * properties fill the TeaserViewData base, and the rest belong to this variant only.
 */
package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImage
import nl.pellatix.edition.teasers.domain.model.teasers.single.Teaser

/**
 * Title, labels, image and publishedAt may each be null, so renderers must handle their absence;
 * contentType is always present.
 */
data class BalconyTeaserViewData(
    val title: String?,
    val label: String?,
    val subLabel: String?,
    val image: TeaserImage?,
    val contentType: Teaser.ContentType,
    val publishedAt: String?,
    override val readHistory: TeaserReadHistory,
    override val teaserDestination: TeaserDestination,
    override val trackingViewData: TeaserTrackingViewData?,
) : TeaserViewData()
