/*
 * Default provider in the factory, covering several slider, header and live blog blocks plus any
 * unrecognized class. Titles use the brand's list title function, and the intro uses
 * toContentItemIntroTextStyle.
 */
package nl.pellatix.edition.overview.presentation.content.style

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.overview.domain.model.content.OverviewPageTextTitleStyle
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

class ListContentItemStyleProvider(
    private val brand: DpgBrand,
) : ContentItemStyleProvider {

    override fun getTitleTextStyle(titleStyle: OverviewPageTextTitleStyle): ResponsiveTextStyle {
        return brand.toListContentItemTitleTextStyle(titleStyle)
    }

    override val introTextStyle: ResponsiveTextStyle
        get() = brand.toContentItemIntroTextStyle()
}
