/*
 * Paints a native ad's linear gradient as the full-size background of an empty Canvas. The model's
 * optional start and stop points are converted from dp to pixels with the current density. Each
 * colour stop is paired with its position and resolved through buildColor, so the gradient follows
 * the system light or dark theme.
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import be.pellatix.advertising.banner.xandr.model.NativeAdModel

internal class LinearGradientViewModel(
    private val nativeAdModel: NativeAdModel.LinearGradient
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        val density = LocalDensity.current
        // Model points are in dp, so with density 2 a point at x=10 becomes 20 px, and a missing
        // start begins at the top-left corner.
        val start = nativeAdModel.start
            ?.let { with(density) { Offset(it.x.dp.toPx(), it.y.dp.toPx()) } }
            ?: Offset.Zero
        // A missing stop uses Offset.Infinite, which Compose's linearGradient treats as the far
        // corner of the drawn area.
        val stop = nativeAdModel.stop
            ?.let { with(density) { Offset(it.x.dp.toPx(), it.y.dp.toPx()) } }
            ?: Offset.Infinite
        Canvas(
            modifier = modifier
                .background(
                    Brush.linearGradient(
                        *nativeAdModel.colorStops.map { it.position to buildColor(it.color) }.toTypedArray(),
                        start = start,
                        end = stop
                    )
                )
                .fillMaxSize()
        ) {}
    }
}
