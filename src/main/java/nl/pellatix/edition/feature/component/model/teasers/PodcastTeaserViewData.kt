/*
 * Carries a podcast teaser's text elements, image URLs, play button destination and podcast
 * metadata, plus the read history, destination and tracking data required by TeaserViewData.
 */
package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserIntroElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.edition.teasers.domain.model.teasers.single.Teaser
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData

/**
 * hasBackgroundColor is passed in rather than computed from backgroundColor, so the two are set
 * independently. playButtonDestination is separate from teaserDestination and may be null.
 * imageUrls is read by the rectangleImageUrl and wideImageUrl extensions.
 */
data class PodcastTeaserViewData(
    val backgroundColor: String?,
    val contentType: Teaser.ContentType,
    val imageUrls: Map<String, String>?,
    val intro: TeaserIntroElement?,
    val labels: TeaserLabelElement?,
    val premiumLabelViewData: PremiumLabelViewData,
    val playButtonDestination: TeaserDestination?,
    val podcastId: String?,
    val podcastLength: String?,
    val publishedAt: String?,
    val title: TeaserTitleElement?,
    val hasBackgroundColor: Boolean,
    override val readHistory: TeaserReadHistory,
    override val teaserDestination: TeaserDestination,
    override val trackingViewData: TeaserTrackingViewData?
) : TeaserViewData()
