/*
 * Describes an intro text block in an article header: its text, style and horizontal alignment,
 * the spacing below it, and a divider under it. BottomDivider is either None or Shown, which
 * carries the line's alignment, size and top padding and an optional drawable asset.
 */
package nl.pellatix.edition.article.model.header

import androidx.annotation.DrawableRes
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.system.ResponsiveSpacing
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.ViewDataString

data class HeaderIntroViewData(
    val bottomDivider: BottomDivider,
    val bottomSpacing: ResponsiveSpacing,
    val text: ViewDataString,
    val textAlignment: HeaderItemHorizontalAlignment,
    val textStyle: ResponsiveTextStyle
) : HeaderItemContentViewData() {

    sealed class BottomDivider {

        /**
         * Maps the divider to a Compose horizontal alignment. None falls back to Start, so callers
         * always get a value even when no divider is drawn.
         */
        fun toAlignment(): Alignment.Horizontal = when (this) {
            None -> Alignment.Start
            is Shown -> alignment.toHorizontalAlignment()
        }

        data object None : BottomDivider()

        data class Shown(
            val alignment: HeaderItemHorizontalAlignment,
            val thickness: Dp = 1.dp,
            val width: Dp = 70.dp,
            val topPadding: Dp = Spacing.x250,
            @DrawableRes val asset: Int? = null,
            val assetContentScale: ContentScale = ContentScale.Fit
        ) : BottomDivider()
    }

}
