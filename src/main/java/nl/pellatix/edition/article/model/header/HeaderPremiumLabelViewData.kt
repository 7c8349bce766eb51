/*
 * Wraps premium label data so it can appear as a header content item.
 */
package nl.pellatix.edition.article.model.header

import nl.pellatix.edition.ui.components.label.premium.PremiumLabelViewData

data class HeaderPremiumLabelViewData(
    val premiumLabelViewData: PremiumLabelViewData
) : HeaderItemContentViewData()
