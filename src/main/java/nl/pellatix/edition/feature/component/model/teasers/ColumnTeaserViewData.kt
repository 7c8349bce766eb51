/*
 * Describes one column teaser as an immutable value. Its body is a nullable list of
 * AbstractTeaserElement entries, read through the typed getters in ColumnTeaserViewDataKt,
 * alongside layout strings and a premium label.
 */
package nl.pellatix.edition.feature.component.model.teasers

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserDestination
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.AbstractTeaserElement
import nl.pellatix.edition.teasers.domain.model.teasers.extra.DirectionalAlignment
import nl.pellatix.edition.teasers.domain.model.teasers.single.Teaser
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData

/**
 * backgroundColor, imagePosition and textAlignment are unparsed nullable strings.
 * hasBackgroundColor is a separate flag that this class does not check against backgroundColor.
 */
data class ColumnTeaserViewData(
    val backgroundColor: String?,
    val content: List<AbstractTeaserElement>?,
    val heavyRuler: Boolean,
    val imagePosition: String?,
    val premiumLabelViewData: PremiumLabelViewData,
    val textAlignment: String?,
    val textPosition: DirectionalAlignment?,
    val contentType: Teaser.ContentType,
    val publishedAt: String?,
    val hasBackgroundColor: Boolean,
    override val readHistory: TeaserReadHistory,
    override val teaserDestination: TeaserDestination,
    override val trackingViewData: TeaserTrackingViewData?,
) : TeaserViewData()
