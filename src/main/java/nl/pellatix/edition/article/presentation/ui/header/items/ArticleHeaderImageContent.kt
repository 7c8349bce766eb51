/*
 * Renders an article header image, sizing it by the header alignment and passing caption height
 * changes and, only when the caption is shown, image clicks up to the caller.
 */
package nl.pellatix.edition.article.presentation.ui.header.items

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import nl.pellatix.edition.article.model.body.ImageViewData
import nl.pellatix.edition.article.model.header.HeaderImageViewData
import nl.pellatix.edition.article.model.header.HeaderItemHorizontalAlignment
import nl.pellatix.edition.article.presentation.ui.body.ArticleImageContent
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
fun ArticleHeaderImageContent(
  modifier: Modifier = Modifier,
  viewData: HeaderImageViewData,
  alignment: HeaderItemHorizontalAlignment,
  onImageClicked: (String) -> Unit,
  onImageHeightChanged: (Dp) -> Unit = {},
) {

  // FullWidth caps the width at the image's width for the current screen size, then fills up to
  // that cap; every other alignment uses the restricted content width, and both keep the caller's
  // modifier.
  val imageModifier = when (alignment) {
    HeaderItemHorizontalAlignment.FullWidth -> {

      modifier
        .widthIn(max = viewData.imageWidth.get(size = AppTheme.size))
        .fillMaxWidth()
    }

    else -> modifier.restrictedContentWidth()
  }

  Box(modifier = imageModifier) {
    // Caption height changes are reported through onImageHeightChanged.
    ArticleImageContent(
      viewData = viewData.image,
      onCaptionHeightChanged = onImageHeightChanged,
    ) {
      // Clicks only pass through when the caption is shown
      if (viewData.image.caption is ImageViewData.Caption.Shown) {
        onImageClicked(it)
      }
    }
  }
}
