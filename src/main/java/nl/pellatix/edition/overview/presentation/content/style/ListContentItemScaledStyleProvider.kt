/*
 * Used by the factory for content lists. Titles come from the brand's scaled list title function,
 * and the intro uses toContentItemIntroTextStyle, shared with the featured and unscaled list
 * providers.
 */
package nl.pellatix.edition.overview.presentation.content.style

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.overview.domain.model.content.OverviewPageTextTitleStyle
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

class ListContentItemScaledStyleProvider(
    private val brand: DpgBrand,
) : ContentItemStyleProvider {

    override fun getTitleTextStyle(titleStyle: OverviewPageTextTitleStyle): ResponsiveTextStyle {
        return brand.toListContentItemScaledTitleTextStyle(titleStyle)
    }

    override val introTextStyle: ResponsiveTextStyle
        get() = brand.toContentItemIntroTextStyle()
}
