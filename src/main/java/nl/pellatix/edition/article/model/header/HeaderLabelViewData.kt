/*
 * Holds a styled header label with its colours and an optional liveblog dot. Unless given, the dot
 * has no size or colour, and its padding is zero.
 */
package nl.pellatix.edition.article.model.header

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.ViewDataColor

data class HeaderLabelViewData(
    val text: StyleableViewDataString,
    private val borderColor: ViewDataColor,
    val foregroundColor: ViewDataColor,
    val liveblogDotSize: Dp? = null,
    val liveblogDotColor: ViewDataColor? = null,
    val liveblogDotPaddingEnd: Dp = 0.dp,
    val liveblogDotPaddingTop: Dp = 0.dp,
    val liveblogDotPaddingBottom: Dp = 0.dp
) : HeaderItemContentViewData()
