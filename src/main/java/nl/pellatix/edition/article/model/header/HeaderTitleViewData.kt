/*
 * Holds a header title's text with its style, alignment, width limits, colour, bottom spacing and
 * a flag for a bottom divider, as one kind of HeaderItemContentViewData.
 */
package nl.pellatix.edition.article.model.header

import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * A plain data holder with no logic; as a data class, its equality and copy cover all eight
 * properties.
 */
data class HeaderTitleViewData(
    val text: RawString,
    val textStyle: ResponsiveTextStyle,

    val bottomDivider: Boolean,
    val bottomSpacing: ResponsiveSpacing,
    val containerWidth: ResponsiveDimension,
    val maxWidth: ResponsiveDimension,
    val textAlign: TextAlign,

    val foregroundColor: ViewDataColor,
) : HeaderItemContentViewData()
