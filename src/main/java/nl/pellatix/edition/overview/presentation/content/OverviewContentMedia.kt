/*
 * Draws the media of an overview content element in Compose. For a Basic element it shows the
 * element's single media; other kinds draw no media here. The single-media view records its Box's
 * laid-out size in remembered state. Once a width is known, it requests a cropped image at that
 * width or draws a square logo placeholder.
 */
package nl.pellatix.edition.overview.presentation.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntSize
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import nl.pellatix.edition.feature.overview.R
import nl.pellatix.edition.ui.components.compose.isPreview
import nl.pellatix.edition.ui.components.image.AkamaiImage
import nl.pellatix.edition.ui.components.image.AkamaiImageSource
import nl.pellatix.edition.ui.components.image.AkamaiImageType
import nl.pellatix.ui.icon.dpg

@Composable
internal fun OverviewContentMedia(
  viewData: OverviewContentElementViewData,
  modifier: Modifier = Modifier,
) {
  when (viewData) {
    is OverviewContentElementViewData.Basic -> {
      OverviewContentSingleMedia(
        viewData = viewData.media,
        modifier = modifier,
      )
    }

    is OverviewContentElementViewData.TextOnly -> Unit
    is OverviewContentElementViewData.MultiMedia -> Tolbaaken.w("MultiMedia not supported yet")
  }
}

@Composable
private fun OverviewContentSingleMedia(
  viewData: OverviewPageMediaViewData,
  modifier: Modifier = Modifier,
) {
  val previewPlaceholder = if (isPreview()) {
    R.drawable.preview_image_placeholder
  } else {
    null
  }

  // Starts at IntSize.Zero; onGloballyPositioned writes the laid-out size into this state, and
  // that write recomposes the Box so the image can be requested at the real width.
  val targetSize = remember { mutableStateOf(IntSize.Zero) }

  Box(
    contentAlignment = Alignment.TopStart,
    modifier = modifier.onGloballyPositioned { layoutCoordinates ->
      targetSize.value = layoutCoordinates.size
    },
  ) {
    // Outside previews, nothing is drawn until the width is known.
    if (isPreview() || targetSize.value.width > 0) {
      when (viewData) {
        is OverviewPageMediaViewData.Image -> {
          // The crop is requested at the measured width in pixels and the element's aspect ratio.
          // For example, a 1080 px wide Box with aspect ratio 1.5 is given a height of 720 px by
          // the aspectRatio modifier.
          AkamaiImage(
            imageId = viewData.imageId,
            imageType = AkamaiImageType.Crop(
              imageId = viewData.imageId,
              width = targetSize.value.width,
              aspectRatio = viewData.aspectRatio,
              seoSlug = viewData.seoSlug,
            ),
            imageSource = AkamaiImageSource.Article,
            modifier = Modifier
              .fillMaxWidth()
              .aspectRatio(viewData.aspectRatio),
          )
        }

        OverviewPageMediaViewData.PlaceholderImage -> {
          // The placeholder is always square (aspect ratio 1) and cropped to fill that square,
          // whatever aspect ratio the element has.
          Image(
            painter = painterResource(Icons.dpg.logo.logoPlaceholderDrawable),
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
              .fillMaxWidth()
              .aspectRatio(1f),
          )
        }
      }
    }
  }
}
