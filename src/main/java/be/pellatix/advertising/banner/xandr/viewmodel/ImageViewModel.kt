/*
 * Renders a native-ad image from one of two sources. If assetRefAndroid names a bundled drawable,
 * that drawable is used. Otherwise imagePainterProvider loads imageURL. The showBorder state
 * records that an image is available: the drawable path sets it at once, and the provider sets it
 * through its callback. Once showBorder is true, the border is drawn, and a placement with
 * non-zero height calls requestRemeasure so the parent measures again. contentMode picks both the
 * content scale and how much space the image fills.
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import be.pellatix.advertising.banner.xandr.model.ContentMode
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.view.DefaultImagePainterProvider
import be.pellatix.advertising.banner.xandr.view.ImagePainterProvider

public class ImageViewModel(
    public val nativeAdModel: NativeAdModel.Image,
    public val imageURL: String?,
    public val requestRemeasure: (() -> Unit)?,
    public val imagePainterProvider: ImagePainterProvider = DefaultImagePainterProvider()
) : NativeAdViewModel() {

    @Composable
    public override fun ComposedView(modifier: Modifier) {
        // This is remembered across recompositions, so setting it to true triggers a recomposition
        // that adds the border.
        var showBorder by remember { mutableStateOf(false) }

        val context = LocalContext.current
        // Corner radius in pixels
        val cornerRadius = with(LocalDensity.current) { nativeAdModel.cornerRadius.toInt().dp.toPx() }

        // The drawable name is resolved as type drawable in the app's own package. The provider is
        // used only when assetRefAndroid is null.
        val painter = nativeAdModel.assetRefAndroid?.let { assetRefAndroid ->
            showBorder = true
            painterResource(id = context.resources.getIdentifier(assetRefAndroid, "drawable", context.packageName))
        } ?: imagePainterProvider.provide(context, imageURL) { showBorder = true }

        // fit scales the image to the width and keeps its aspect ratio. fill scales it to cover
        // the whole bounds and crops whatever overflows.
        val contentScale = when (nativeAdModel.contentMode) {
            ContentMode.fit -> ContentScale.FillWidth
            ContentMode.fill -> ContentScale.Crop
        }

        // Modifier order matters here. The padding lies outside everything else, and the
        // background comes after the clip, so it is also drawn with rounded corners.
        Image(
            painter = painter,
            contentDescription = "",
            modifier = modifier
                .padding(
                    start = nativeAdModel.padding.left.dp,
                    top = nativeAdModel.padding.top.dp,
                    end = nativeAdModel.padding.right.dp,
                    bottom = nativeAdModel.padding.bottom.dp
                )
                .onPlaced { coordinates ->
                    // Once the image is loaded and has a height, the parent needs to measure again
                    if (showBorder && coordinates.size.height > 0) {
                        // Nothing happens when requestRemeasure is null. onPlaced can run again on
                        // later placements, so the callback may fire more than once.
                        requestRemeasure?.invoke()
                    }
                }
                .modelWidth(nativeAdModel.size?.width?.dp, null, nativeAdModel.maxSize?.width)
                .modelHeight(nativeAdModel.size?.height?.dp, null, nativeAdModel.maxSize?.height)
                .then(when (nativeAdModel.contentMode) {
                    // fit only stretches the width. fill takes all the space the parent offers.
                    ContentMode.fit -> Modifier.fillMaxWidth()
                    ContentMode.fill -> Modifier.fillMaxSize()
                })
                .then(
                    if (showBorder) {
                        // The border appears only once an image source has been reported, so an
                        // empty placeholder has no border.
                        Modifier.border(
                            width = nativeAdModel.borderWidth.dp,
                            color = nativeAdModel.borderColor.buildColor(),
                            shape = RoundedCornerShape(cornerRadius)
                        )
                    } else {
                        // The bare Modifier adds nothing to the chain.
                        Modifier
                    }
                )
                .clip(RoundedCornerShape(cornerRadius))
                .background(nativeAdModel.backgroundColor.buildColor()),
            contentScale = contentScale
        )
    }
}
