/*
 * Draws a teaser image in a fixed 2:1 box, with a play icon centred over it for video teasers. The
 * view-data overload unwraps the nullable image and delegates to the TeaserImage overload, which
 * holds all layout and drawing.
 */
package nl.pellatix.edition.feature.component.teaser.basic

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import nl.pellatix.edition.feature.component.model.TeaserContentViewData
import nl.pellatix.edition.feature.component.model.teasers.OverlayIcon
import nl.pellatix.edition.teaser.R
import nl.pellatix.edition.teasers.domain.model.teasers.element.TeaserImage
import nl.pellatix.edition.ui.components.image.ImagePresenter
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme

@Composable
fun BasicTeaserContentImage(
    modifier: Modifier = Modifier,
    item: TeaserContentViewData.ImageElement,
    overlayIcon: OverlayIcon
) {
    // When item.image is null, nothing is emitted, so the caller's layout reserves no space for
    // the image.
    item.image?.let {
        BasicTeaserContentImage(modifier = modifier, image = it, icon = overlayIcon)
    }
}

/**
 * Fills the incoming width and derives the height from BASIC_TEASER_IMAGE_RATIO. The image slot
 * therefore keeps the same proportions whatever the source picture's size.
 */
@Composable
fun BasicTeaserContentImage(
    modifier: Modifier = Modifier,
    image: TeaserImage,
    icon: OverlayIcon
) {
    // Box children draw in order, so the icon emitted after the image appears on top of it. Centre
    // alignment places that icon in the middle of the image.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(BASIC_TEASER_IMAGE_RATIO),
        contentAlignment = Alignment.Center
    ) {
        // Fills the whole ratio-constrained box.
        ImagePresenter(
            modifier = Modifier.fillMaxSize(),
            data = image.imageSource
        )
        when (icon) {
            // The size comes from the theme for the current screen size. A null contentDescription
            // marks the icon as decorative for accessibility services.
            OverlayIcon.Video -> Image(
                modifier = Modifier.size(AppTheme.dimensions.basicTeaserVideoIconSize.get(AppTheme.size)),
                painter = painterResource(id = R.drawable.ic_video_teaser_play),
                contentDescription = null,
                contentScale = ContentScale.Fit
            )
            // No overlay: only the image is drawn.
            OverlayIcon.None -> Unit
        }
    }
}

/**
 * Width divided by height. For example, a 360dp-wide teaser gets a 180dp-tall image.
 */
private const val BASIC_TEASER_IMAGE_RATIO = 2f
