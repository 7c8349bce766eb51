/*
 * Displays an image as a composable. Outside preview it builds a URL through the AkamaiUrlProvider
 * from the application's Hilt component and passes it to ImagePresenter. A ZoomableImage
 * interaction adds zoom handling and fits the image instead of using the given scale.
 */
package nl.pellatix.edition.ui.components.image

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import dagger.hilt.android.EntryPointAccessors
import nl.pellatix.edition.foundation.ui.components.R
import nl.pellatix.edition.ui.components.compose.isPreview
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.modifier.zoomable

@OptIn(ExperimentalZoomableApi::class)
@Composable
fun AkamaiImage(
    imageId: String?,
    imageType: AkamaiImageType,
    imageSource: AkamaiImageSource,
    modifier: Modifier = Modifier,
    imageInteraction: ImageInteraction = StaticImage,
    scale: ContentScale = ContentScale.Crop,
    width: Int? = null,
    onZoomChange: ((Boolean) -> Unit)? = null,
) {
    // In preview, a drawable resource id is passed as the model instead of a URL.
    val model: Any = if (isPreview) {
        R.drawable.error_generic_icon
    } else {
        // The provider is fetched again on every recomposition because the result isn't
        // remembered; the URL depends only on imageType and imageSource.
        EntryPointAccessors.fromApplication(
            LocalContext.current,
            AkamaiUrlProviderEntryPoint::class.java,
        ).akamaiUrlProvider
            .getAkamaiUrl(imageType, imageSource)
    }

    val isZoomable = imageInteraction is ZoomableImage
    ImagePresenter(
        modifier = modifier.conditional(isZoomable) {
            // This cast holds because conditional runs the block only when isZoomable is true.
            imageInteraction as ZoomableImage
            // Remembering by onZoomChange keeps the same lambda until the callback changes; a null
            // callback makes zoom changes do nothing.
            zoomable(
                zoomAnimateSnapBack = imageInteraction.zoomAnimateSnapBack,
                zoomSnapBack = imageInteraction.zoomSnapBack,
                onZoomChanged = remember(onZoomChange) {
                    { zoomedIn: Boolean -> onZoomChange?.invoke(zoomedIn) }
                },
            )
        },
        contentScale = if (isZoomable) ContentScale.Fit else scale,
        data = model,
    )
}
