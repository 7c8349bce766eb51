/*
 * Header item whose only content is a ResponsiveSpacing value.
 */
package nl.pellatix.edition.article.model.header

import nl.pellatix.edition.ui.components.system.ResponsiveSpacing

data class HeaderSpacerViewData(
    val spacing: ResponsiveSpacing,
) : HeaderItemContentViewData()
