/*
 * Holds reusable composable lambdas for the overview loading screen. One draws a horizontal
 * divider, one draws a vertical divider sized from a pixel height, and one draws a list block
 * without its divider. The last two each draw the full loading content on the theme's primary
 * background.
 */
package nl.pellatix.edition.overview.presentation.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size

/**
 * Uses the same colour and Size.x0125 thickness as the vertical divider, so both divider lines
 * look alike.
 */
internal val `lambda-1`: @Composable () -> Unit = { HorizontalDivider(color = AppTheme.colors.dividerPrimary, thickness = Size.x0125) }

// The divider height is passed in pixels and converted to dp.
internal val `lambda-2`: @Composable (Int) -> Unit = {
    VerticalDivider(
        color = AppTheme.colors.dividerPrimary,
        thickness = Size.x0125,
        modifier = Modifier.height(with(LocalDensity.current) { it.toDp() }),
    )
}

/**
 * The Int argument is ignored; the block always renders with its divider flag turned off.
 */
internal val `lambda-3`: @Composable (Int) -> Unit = { ListBlock(false) }

/**
 * The Box paints the theme's primary background behind the loading content, which sets no
 * background of its own here.
 */
val `lambda-4`: @Composable () -> Unit =
    @Composable {
        Box(modifier = Modifier.background(AppTheme.colors.backgroundPrimary)) {
            OverviewLoadingContent()
        }
    }

/**
 * Renders exactly what lambda-4 renders, but is a separate value, so editing one leaves the other
 * unchanged.
 */
val `lambda-5`: @Composable () -> Unit =
    @Composable {
        Box(modifier = Modifier.background(AppTheme.colors.backgroundPrimary)) {
            OverviewLoadingContent()
        }
    }
