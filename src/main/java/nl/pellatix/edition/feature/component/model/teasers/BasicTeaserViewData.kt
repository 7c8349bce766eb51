/*
 * Carries one basic teaser's display state as an immutable value. Its body is a list of
 * TeaserContentViewData entries rather than fixed title or image fields.
 */
package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.feature.component.model.TeaserContentViewData
import nl.pellatix.edition.teasers.domain.model.teasers.single.Teaser

/**
 * content may be null as well as empty. decoration, overlayIcon and labelPadding are required.
 */
data class BasicTeaserViewData(
    val content: List<TeaserContentViewData>?,
    val decoration: Decoration,
    val overlayIcon: OverlayIcon,
    val publishedAt: String?,
    val contentType: Teaser.ContentType,
    val labelPadding: LabelPadding,
    val hasBackgroundColor: Boolean,
    override val readHistory: TeaserReadHistory,
    override val teaserDestination: TeaserDestination,
    override val trackingViewData: TeaserTrackingViewData?,
) : TeaserViewData()
