/*
 * Draws a thin line across the full available width, colored from the line model and inset by the
 * model's padding.
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp

import be.pellatix.advertising.banner.xandr.model.NativeAdModel

class LineViewModel(
    val nativeAdModel: NativeAdModel.Line
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        val color = buildColor(nativeAdModel.lineColor)
        // Padding is applied before the size modifiers, so the 1 dp height is measured inside it.
        // For example, top and bottom padding of 8 give a slot 17 dp tall.
        Canvas(
            modifier = modifier
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp
                )
                .fillMaxWidth()
                .height(1.dp)
        ) {
            // The stroke width equals the canvas height. At density 2 the line runs from (0,0) to
            // (width,2) with a 2 px stroke.
            drawLine(color, Offset(0f, 0f), Offset(size.width, size.height), size.height)
        }
    }
}
