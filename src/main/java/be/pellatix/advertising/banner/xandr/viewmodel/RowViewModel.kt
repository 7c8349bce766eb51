/*
 * Renders a row model as a Compose Row whose corner radius, border, background, padding and size
 * limits come from the model. Child view models come from the content lambda and are laid out left
 * to right. Spacer children share the leftover width. Other children are aligned vertically as the
 * model says and are weighted only when their own model sets a weight.
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.model.VerticalAlignment

public data class RowViewModel(
    public val nativeAdModel: NativeAdModel.Row,
    public val content: () -> Iterable<Pair<NativeAdViewModel, NativeAdModel>>,
) : NativeAdViewModel() {

    @Composable
    public override fun ComposedView(modifier: Modifier) {
        // The radius is truncated to whole dp and then turned into pixels for the current density,
        // since RoundedCornerShape here takes a Float in pixels; for example 8.7 becomes 8dp,
        // which is 24px at density 3.
        val cornerRadiusPx: Float = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }

        val alignment = when (nativeAdModel.alignment) {
            VerticalAlignment.top -> Alignment.Top
            VerticalAlignment.center -> Alignment.CenterVertically
            VerticalAlignment.bottom -> Alignment.Bottom
        }
        val arrangement = Arrangement.Start

        // Border comes before clip and background so the rounded outline sits on the outer edge.
        // Clip comes before background so the fill follows the corners. Background comes before
        // padding so the padded area is filled too.
        val modifier = modifier.border(
            width = nativeAdModel.borderWidth.dp,
            color = buildColor(nativeAdModel.borderColor),
            shape = RoundedCornerShape(cornerRadiusPx)
        ).clip(
            RoundedCornerShape(cornerRadiusPx)
        ).background(
            color = buildColor(nativeAdModel.backgroundColor)
        ).padding(
            start = nativeAdModel.padding.left.dp,
            top = nativeAdModel.padding.top.dp,
            end = nativeAdModel.padding.right.dp,
            bottom = nativeAdModel.padding.bottom.dp
        ).modelWidth(
            width = nativeAdModel.size?.width?.dp,
            fallbackWidth = nativeAdModel.width?.dp,
            maxWidth = nativeAdModel.maxSize?.width
        ).modelHeight(
            height = nativeAdModel.size?.height?.dp,
            fallbackHeight = nativeAdModel.height?.dp,
            maxHeight = nativeAdModel.maxSize?.height
        )

        Row(
            modifier = modifier,
            horizontalArrangement = arrangement
        ) {
            // The lambda runs on each recomposition, so the children reflect whatever it returns
            // at that time.
            content().forEach { (viewModel, model) ->
                when (viewModel) {
                    // Spaces take up the remaining room in the row
                    is SpaceViewModel -> {
                        // Spaces always get weight 1 and ignore any model weight, so two spaces
                        // split the free width equally.
                        viewModel.ComposedView(modifier = Modifier.weight(1f))
                    }
                    else -> {
                        viewModel.ComposedView(
                            modifier = Modifier
                                .align(alignment)
                                .then(model.weight?.let { Modifier.weight(it.toFloat()) } ?: Modifier)
                        )
                    }
                }
            }
        }
    }
}
