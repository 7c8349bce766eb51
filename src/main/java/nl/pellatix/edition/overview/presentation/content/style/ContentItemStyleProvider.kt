/*
 * Contract the factory returns per block type: a title style that varies with the given title
 * style, plus one intro style.
 */
package nl.pellatix.edition.overview.presentation.content.style

import nl.pellatix.edition.overview.domain.model.content.OverviewPageTextTitleStyle
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

interface ContentItemStyleProvider {

    fun getTitleTextStyle(titleStyle: OverviewPageTextTitleStyle): ResponsiveTextStyle
    val introTextStyle: ResponsiveTextStyle
}
