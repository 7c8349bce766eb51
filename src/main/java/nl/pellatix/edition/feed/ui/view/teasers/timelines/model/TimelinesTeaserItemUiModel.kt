/*
 * Holds one timeline teaser as the feed shows it, built by the mapping functions from list teaser
 * view data.
 */
package nl.pellatix.edition.feed.ui.view.teasers.timelines.model

import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImage
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData

/**
 * Id, title and publishedAt are non-null here because the mappers drop any item that lacks them.
 */
data class TimelinesTeaserItemUiModel(
    val id: String,
    val title: String,
    val subLabel: String?,
    val premiumLabelViewData: PremiumLabelViewData,
    val image: TeaserImage?,
    val externalUrl: String?,
    val publishedAt: String,
    val readHistory: TeaserReadHistory,
)
