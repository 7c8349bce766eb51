/*
 * Groups header items that share one horizontal alignment, with defaults for content width,
 * baseline alignment (off) and horizontal spacing (Spacing.x050).
 */
package nl.pellatix.edition.article.model.header

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.system.ResponsiveDimension
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

data class HeaderViewDataContent(
    val items: List<HeaderItemContentViewData>,
    val horizontalAlignment: HeaderItemHorizontalAlignment,
    val contentWidth: ResponsiveDimension = defaultContentWidth,
    val baselineItems: Boolean = false,
    val horizontalSpacing: Dp = Spacing.x050
) {
    companion object {
        /**
         * Only the compact argument is passed here, as 600.dp.
         */
        val defaultContentWidth = ResponsiveDimension(compact = 600.dp)
    }
}
