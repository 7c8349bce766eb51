/*
 * Renders a column node of a native ad as a Compose Column that stacks its children from top to
 * bottom, styled from NativeAdModel.Column. The border, clip and background all use the same
 * rounded shape. Padding and the width and height limits come after them. Children come from the
 * content lambda, which runs again on every composition, and each one arrives paired with its own
 * model so the column can read that child's weight.
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import be.pellatix.advertising.banner.xandr.model.NativeAdModel

/**
 * Because this is a data class, equals compares the content lambda by reference, so two instances
 * built with different lambdas are never equal.
 */
data class ColumnViewModel(
    val nativeAdModel: NativeAdModel.Column,
    val content: () -> List<Pair<NativeAdViewModel, NativeAdModel>>,
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Corner radius is given in dp and converted to a pixel-based shape size
        val cornerRadius = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }
        // Modifier order matters here: the border is drawn before clip, and clip then cuts the
        // background to the rounded corners. Padding comes after the background, so the colored
        // area includes the padding.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier
                .border(
                    width = nativeAdModel.borderWidth.dp,
                    color = buildColor(nativeAdModel.borderColor),
                    shape = RoundedCornerShape(cornerRadius)
                )
                .clip(RoundedCornerShape(cornerRadius))
                .background(buildColor(nativeAdModel.backgroundColor))
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp
                )
                .modelWidth(nativeAdModel.size?.width?.dp, nativeAdModel.width?.dp, nativeAdModel.maxSize?.width, Modifier)
                .modelHeight(nativeAdModel.size?.height?.dp, nativeAdModel.height?.dp, nativeAdModel.maxSize?.height)
        ) {
            // A SpaceViewModel always gets weight 1f and ignores its model. Other children get a
            // weight only when their model's weight is non-null. For example, a space plus a child
            // with weight 2 share the leftover height 1:2.
            content().forEach { (child, childModel) ->
                when (child) {
                    is SpaceViewModel ->
                        child.ComposedView(modifier = Modifier.weight(1f))
                    else ->
                        child.ComposedView(
                            modifier = childModel.weight?.toFloat()?.let { Modifier.weight(it) } ?: Modifier
                        )
                }
            }
        }
    }

}
