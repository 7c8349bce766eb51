/*
 * Holds what an image teaser needs for display, along with the read history, destination and
 * tracking data that the TeaserViewData base requires.
 */
package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.extra.ImageTeaserText
import nl.pellatix.edition.teasers.domain.model.teasers.single.Teaser
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData

/**
 * imageUrls, text and publishedAt may be null, while premiumLabelViewData and contentType must
 * always be supplied.
 */
data class ImageTeaserViewData(
    val imageUrls: Map<String, String>?,
    val text: ImageTeaserText?,
    val premiumLabelViewData: PremiumLabelViewData,
    val contentType: Teaser.ContentType,
    val publishedAt: String?,
    override val readHistory: TeaserReadHistory,
    override val teaserDestination: TeaserDestination,
    override val trackingViewData: TeaserTrackingViewData?
) : TeaserViewData()
