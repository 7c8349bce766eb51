/*
 * Styles featured content and content slider items. Titles come from the brand's featured title
 * function, and the intro uses toContentItemIntroTextStyle, which both list providers share.
 */
package nl.pellatix.edition.overview.presentation.content.style

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.overview.domain.model.content.OverviewPageTextTitleStyle
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

class FeaturedContentItemStyleProvider(
    private val brand: DpgBrand,
) : ContentItemStyleProvider {

    override fun getTitleTextStyle(titleStyle: OverviewPageTextTitleStyle): ResponsiveTextStyle {
        return brand.toFeaturedContentItemTitleTextStyle(titleStyle)
    }

    override val introTextStyle: ResponsiveTextStyle
        get() = brand.toContentItemIntroTextStyle()
}
