/*
 * Draws a horizontal divider line whose look depends on the active theme brand, or nothing when it
 * is hidden. Volkskrant, Trouw, DeMorgen and Humo use the caller's modifier, thickness and colour,
 * while Parool applies fixed theme sizes and its primary text colour.
 */
package nl.pellatix.edition.ui.components.divider

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun BrandedDivider(
    color: Color,
    modifier: Modifier = Modifier,
    thickness: Dp = AppTheme.dimensions.teaserDividerThickness.get(AppTheme.size),
    visible: Boolean = true,
) {
    // When false nothing is emitted, so the divider takes no layout space at all.
    if (visible) {
        when (AppTheme.brand) {
            DpgBrand.Volkskrant, DpgBrand.Trouw, DpgBrand.DeMorgen, DpgBrand.Humo -> {
                HorizontalDivider(modifier = modifier, thickness = thickness, color = color)
            }
            // Here the caller's modifier, thickness and colour are not applied; on large-width
            // screens the line is indented by Spacing.x200 at the start.
            DpgBrand.Parool -> {
                // Parool draws its own fixed-size divider in the primary text colour
                HorizontalDivider(
                    modifier = Modifier
                        .conditional(AppTheme.size.width.isLarge) { padding(start = Spacing.x200) }
                        .width(Size.x400),
                    thickness = Size.x100,
                    color = AppTheme.colors.textPrimary
                )
            }
        }
    }
}
