/*
 * Draws a square list teaser thumbnail, with its width and its top and bottom padding taken from
 * the theme for the current screen size, and loads it according to the kind of image data. Akamai
 * data is requested at the thumbnail's width converted to pixels. A plain URL goes through
 * ImagePresenter, which receives the placeholder logo as its error drawable only when
 * showPlaceholder is true. Null data draws nothing.
 */
package nl.pellatix.edition.list.teaser.ui.content

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemImageViewData
import nl.pellatix.edition.ui.components.image.AkamaiImage
import nl.pellatix.edition.ui.components.image.AkamaiImageSource
import nl.pellatix.edition.ui.components.image.AkamaiImageType
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.ui.icon.dpg

@Composable
fun ListTeaserItemViewImage(
    contentDescription: String?,
    data: ListTeaserItemImageViewData?,
    modifier: Modifier,
    showPlaceholder: Boolean = false,
) {
    // Padding comes before width, so it sits outside the sized area; aspectRatio(1f) after width
    // makes the height equal to the width.
    val imageModifier = modifier
        .padding(
            top = AppTheme.dimensions.listTeaserItemThumbnailImagePaddingTop.get(
                AppTheme.size,
            ),
            bottom = AppTheme.dimensions.listTeaserItemThumbnailImagePaddingBottom.get(
                AppTheme.size,
            ),
        )
        .width(AppTheme.dimensions.listTeaserItemThumbnailImageSize.get(AppTheme.size))
        .aspectRatio(1f)

    when (data) {
        is ListTeaserItemImageViewData.Akamai -> {
            // Uses the same dp width as the layout, converted at the current density and truncated
            // by toInt, e.g. 80dp at density 2.625 gives 210 pixels.
            val widthInPixels = LocalDensity.current.run {
                AppTheme.dimensions.listTeaserItemThumbnailImageSize.get(AppTheme.size).toPx()
            }.toInt()
            AkamaiImage(
                imageId = data.id,
                imageType = AkamaiImageType.ResizeWidth(
                    imageId = data.id,
                    width = widthInPixels,
                    seoSlug = data.seoSlug,
                ),
                imageSource = AkamaiImageSource.Article,
                modifier = imageModifier,
            )
        }
        is ListTeaserItemImageViewData.Url -> ListTeaserImageUrl(
            modifier = imageModifier,
            imageUrl = data.imageSource,
            contentDescription = contentDescription,
            showPlaceholder = showPlaceholder,
        )
        // Null data emits no composable, so no space is reserved for a thumbnail.
        null -> Unit
    }
}

@Composable
private fun ListTeaserImageUrl(
    modifier: Modifier,
    imageUrl: String,
    showPlaceholder: Boolean,
    contentDescription: String?,
) {
    ImagePresenter(
        modifier = modifier,
        data = imageUrl,
        contentDescription = contentDescription,
        errorId = if (showPlaceholder) {
            Icons.dpg.logo.logoPlaceholderDrawable
        } else {
            null
        },
    )
}
