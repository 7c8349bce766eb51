/*
 * Carries everything needed to render one quote-style teaser: styling flags and text elements,
 * plus the read-history, destination and tracking fields that every TeaserViewData subtype must
 * supply. As a data class, its equality, hashing and copy all come from the constructor
 * properties.
 */
package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserIntroElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserLabelElement
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserTitleElement
import nl.pellatix.edition.teasers.domain.model.teasers.extra.DirectionalAlignment
import nl.pellatix.edition.teasers.domain.model.teasers.single.Teaser
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData

/**
 * hasBackgroundColor is not derived from backgroundColor here, so whoever builds this must keep
 * the two consistent; readHistory replaces the parent's Disabled default.
 */
data class QuoteTeaserViewData (
    val backgroundColor: String?,
    val heavyRuler: Boolean,
    val textPosition: DirectionalAlignment?,
    val textAlignment: String?,
    val premiumLabelViewData: PremiumLabelViewData,
    val labels: TeaserLabelElement?,
    val title: TeaserTitleElement?,
    val intro: TeaserIntroElement?,
    val contentType: Teaser.ContentType,
    val publishedAt: String?,
    val hasBackgroundColor: Boolean,
    override val readHistory: TeaserReadHistory,
    override val teaserDestination: TeaserDestination,
    override val trackingViewData: TeaserTrackingViewData?
) : TeaserViewData()
