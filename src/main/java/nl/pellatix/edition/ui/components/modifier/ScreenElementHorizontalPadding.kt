/*
 * Computes horizontal padding from the screen width: 16 dp up to the content width, half the
 * overflow within 32 dp above it, and none beyond that.
 */
package nl.pellatix.edition.ui.components.modifier

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

@Composable
fun screenElementHorizontalPadding(maxContentWidth: Int = 600): PaddingValues {
    val screenWidth = LocalConfiguration.current.screenWidthDp

    return PaddingValues(
        horizontal = when(screenWidth) {
            in 0..maxContentWidth -> 16.dp
            in maxContentWidth..(maxContentWidth + 32) -> {
                ((screenWidth - maxContentWidth) / 2).dp
            }
            else -> 0.dp
        },
        vertical = 0.dp
    )
}
