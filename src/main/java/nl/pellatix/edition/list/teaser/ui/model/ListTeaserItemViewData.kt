/*
 * Display-ready data for one list teaser row: texts, image, divider, numbering and urgency flags,
 * read state, tracking, and link or game identifiers.
 */
package nl.pellatix.edition.list.teaser.ui.model

import nl.pellatix.edition.feature.component.model.teasers.TeaserTrackingViewData
import nl.pellatix.edition.teasers.domain.model.teasers.TeaserReadHistory
import nl.pellatix.edition.teasers.domain.model.teasers.element.GameId
import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData
import nl.pellatix.edition.viewdata.ViewDataString

data class ListTeaserItemViewData(
    val title: String?,
    val label: String?,
    val subLabel: String?,
    val premiumLabelViewData: PremiumLabelViewData,
    val image: ListTeaserItemImageViewData?,
    val hasShortUrgencyDivider: Boolean,
    val isNumbered: Boolean,
    val isUrgent: Boolean,
    val publishedAt: String?,
    val excludeFromReadState: Boolean,
    val readHistory: TeaserReadHistory,
    val trackingData: TeaserTrackingViewData?,
    val contentDescription: ViewDataString,
    val shortId: String?,
    val externalUrl: String?,
    val gameId: GameId?,
) {
    /**
     * True only when the label is non-null and non-empty; the text is not trimmed, so a label of
     * spaces still counts as shown.
     */
    val showLabel: Boolean
        get() = !label.isNullOrEmpty()

    /**
     * Same rule as showLabel, applied to the sub-label.
     */
    val showSubLabel: Boolean
        get() = !subLabel.isNullOrEmpty()
}
