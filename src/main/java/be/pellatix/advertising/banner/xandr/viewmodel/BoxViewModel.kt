/*
 * Renders a native ad box model as a Compose container. The model supplies the border, corner
 * radius, background, padding and sizing, and the content lambda supplies the child view models
 * drawn inside it. ComposedView builds one modifier chain on top of the caller's modifier, then
 * passes that chain and the children to CustomBox.
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import be.pellatix.advertising.banner.xandr.model.NativeAdModel

import unnamed.CustomBox

/**
 * content is called on every composition of ComposedView, so the children are produced again each
 * time. Only the first element of each pair is used.
 */
data class BoxViewModel(
    val nativeAdModel: NativeAdModel.Box,
    val content: () -> Iterable<Pair<NativeAdViewModel, *>>
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Corner radius in pixels, shared by the border and the clip shape
        val cornerRadius = LocalDensity.current.run {
            // The radius is truncated to a whole number of dp before conversion to pixels. For
            // example, 4.7 becomes 4 dp, which is 8f px at density 2.0.
            nativeAdModel.cornerRadius.toInt().dp.toPx()
        }
        // The order of the chain matters. The border is drawn first, then the clip makes the
        // background follow the same rounded corners. Padding comes after the background, so the
        // background also fills the padded area and the children are inset.
        CustomBox(
            modifier
                .border(
                    nativeAdModel.borderWidth.dp,
                    nativeAdModel.borderColor.buildColor(),
                    RoundedCornerShape(cornerRadius)
                )
                .clip(
                    RoundedCornerShape(cornerRadius)
                )
                .background(nativeAdModel.backgroundColor.buildColor())
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp
                )
                .modelWidth(
                    width = nativeAdModel.size?.width?.dp,
                    fallbackWidth = nativeAdModel.width?.dp,
                    maxWidth = nativeAdModel.maxSize?.width,
                )
                .modelHeight(
                    height = nativeAdModel.size?.height?.dp,
                    fallbackHeight = nativeAdModel.height?.dp,
                    maxHeight = nativeAdModel.maxSize?.height,
                )
        ) {
            // Each child gets a fresh Modifier, so the box's border, padding and sizing are not
            // applied to the child itself.
            content().forEach { (child, _) -> child.ComposedView(Modifier) }
        }
    }
}
