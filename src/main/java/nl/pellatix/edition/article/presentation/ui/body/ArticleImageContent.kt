/*
 * Renders one article image, an optional black bar beneath it and a caption footer, and builds the
 * image request from the image's resize option. ArticleImageContent measures its own Column and
 * keeps that size in remembered state. toAkamaiImageType reads this size, so the requested width
 * follows the width the image is laid out at. ImageFooter shows the caption only for the Shown
 * variant and always ends with a spacer whose height depends on the window width. The footer's
 * measured height is reported to the caller in Dp through onCaptionHeightChanged.
 */
package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import nl.pellatix.edition.article.model.body.ImageViewData
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.compose.isPreview
import nl.pellatix.edition.ui.components.image.AkamaiImage
import nl.pellatix.edition.ui.components.image.AkamaiImageSource
import nl.pellatix.edition.ui.components.image.AkamaiImageType
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.ifNotNull
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.WindowSize
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun ArticleImageContent(
    modifier: Modifier = Modifier,
    viewData: ImageViewData,
    onCaptionHeightChanged: (Dp) -> Unit = {},
    onImageClick: (String) -> Unit
) {
    val density = LocalDensity.current
    // Starts at IntSize.Zero, so the first composition requests an image of width 0. Once the
    // Column is measured, onSizeChanged writes the real size, and that state change recomposes
    // with the measured width.
    val imageSize = remember { mutableStateOf(IntSize.Zero) }
    val previewPlaceholder = if (isPreview()) R.drawable.preview_image_placeholder else null

    Column(
        modifier = modifier.onSizeChanged { imageSize.value = it },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A tap reports this image's id. The aspect ratio modifier is applied only when
        // viewData.aspectRatio is non-null.
        AkamaiImage(
            imageId = viewData.imageId,
            imageType = viewData.toAkamaiImageType(imageSize.value),
            imageSource = AkamaiImageSource.Article,
            modifier = Modifier
                .clickableWithBounce { onImageClick(viewData.imageId) }
                .fillMaxWidth()
                .ifNotNull(viewData.aspectRatio) { aspectRatio(it) },
        )

        (viewData.bottomBorder as? ImageViewData.BottomBorder.Black)?.let {
            // Drawn only for the Black border variant, at that variant's height. Any other value
            // of bottomBorder adds nothing here.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(it.height)
                    .background(Color.Black)
            )
        }

        ImageFooter(
            modifier = Modifier.onSizeChanged {
                // Converts the footer height from pixels to Dp with the current density. The
                // height includes the trailing spacer, so a Hidden caption still reports that
                // spacing.
                onCaptionHeightChanged(with(density) { it.height.toDp() })
            },
            caption = viewData.caption
        )
    }
}

@Composable
private fun ImageFooter(
    modifier: Modifier,
    caption: ImageViewData.Caption
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        when (caption) {
            is ImageViewData.Caption.Shown -> {
                ArticleImageCaption(
                    modifier = Modifier.padding(horizontal = caption.horizontalPadding),
                    viewData = caption,
                )
            }
            // Hidden renders no caption, but the spacer below is still added.
            ImageViewData.Caption.Hidden -> {}
        }
        Spacer(Modifier.height(AppTheme.size.articleImageBottomSpacing()))
    }
}

/**
 * Large window widths get Spacing.x500 below the image, and every other width gets Spacing.x400.
 */
private fun WindowSize.articleImageBottomSpacing(): Dp =
    if (width.isLarge) Spacing.x500 else Spacing.x400

// The image is requested at the measured width of the container.
fun ImageViewData.toAkamaiImageType(imageSize: IntSize): AkamaiImageType {
    // Both branches send the measured width. Only CropAndResizeWidth also sends the source width,
    // height and focal point, each converted with toInt.
    return when (val resizeOption = resizeOption) {
        is ImageViewData.ResizeOption.CropAndResizeWidth -> AkamaiImageType.CropAndResizeWidth(
            imageId = imageId,
            width = resizeOption.width.toInt(),
            height = resizeOption.height.toInt(),
            focalPointX = resizeOption.x.toInt(),
            focalPointY = resizeOption.y.toInt(),
            desiredWidth = imageSize.width,
            seoSlug = seoSlug
        )
        is ImageViewData.ResizeOption.ResizeWidth -> AkamaiImageType.ResizeWidth(
            imageId = imageId,
            width = imageSize.width,
            seoSlug = seoSlug
        )
    }
}
