/*
 * Supplies compact content item styles for one brand, which the factory picks for compact content
 * sliders. Both members delegate to brand extension functions that build a new style on each call.
 */
package nl.pellatix.edition.overview.presentation.content.style

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.overview.domain.model.content.OverviewPageTextTitleStyle
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

class CompactContentItemStyleProvider(
    private val brand: DpgBrand,
) : ContentItemStyleProvider {

    override fun getTitleTextStyle(titleStyle: OverviewPageTextTitleStyle): ResponsiveTextStyle {
        return brand.toCompactContentItemTitleTextStyle(titleStyle)
    }

    override val introTextStyle: ResponsiveTextStyle
        get() = brand.toCompactContentItemIntroTextStyle()
}
