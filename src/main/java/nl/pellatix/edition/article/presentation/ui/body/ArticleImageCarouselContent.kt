/*
 * Renders an article image carousel: a horizontal pager of tappable images, a dot indicator for
 * the current page, and a caption that is either per image or shared by the whole carousel. The
 * column's measured size is kept in local state and passed to each page's image type conversion.
 * The pager's current page drives both the indicator and, in per-image mode, which caption is
 * shown, so swiping recomposes all three. DotIndicator wraps the shared dots component with fixed
 * neutral light and dark color pairs.
 */
package nl.pellatix.edition.article.presentation.ui.body

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntSize
import nl.pellatix.edition.article.model.body.ImageCarouselViewData
import nl.pellatix.edition.feature.article.R
import nl.pellatix.edition.ui.components.image.AkamaiImage
import nl.pellatix.edition.ui.components.image.AkamaiImageSource
import nl.pellatix.edition.ui.components.indicators.HorizontalDotsIndicator
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.ifNotNull
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.viewdata.RawColor

@Composable
fun ArticleImageCarouselContent(
    viewData: ImageCarouselViewData,
    previewPlaceholderImage: Int? = null,
    onImageClick: (String) -> Unit
) {
    // The page count lambda reads the content list size, so the pager has one page per carousel
    // item.
    val pagerState = rememberPagerState { viewData.content.size }
    // Starts at IntSize.Zero, so the first composition converts image types with a zero size until
    // onSizeChanged reports the measured column; that state write then recomposes the pages with
    // the real size.
    var imageContainerSize: IntSize by remember { mutableStateOf(IntSize.Zero) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = Size.X300)
            .onSizeChanged { imageContainerSize = it }
            // Merges the whole carousel into a single accessibility node
            .semantics(mergeDescendants = true) { },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth()
        ) { page ->
            val carouselImageViewData = viewData.content[page]
            AkamaiImage(
                modifier = Modifier
                    .clickableWithBounce {
                        // Reports the tapped page's image id rather than its page index.
                        onImageClick(carouselImageViewData.imageId)
                    }
                    .fillMaxWidth()
                    .ifNotNull(carouselImageViewData.aspectRatio) { ratio ->
                        aspectRatio(ratio)
                    },
                imageId = carouselImageViewData.imageId,
                imageType = carouselImageViewData.toAkamaiImageType(imageContainerSize),
                imageSource = AkamaiImageSource.Article,
            )
        }

        val pageCount = viewData.content.size
        val currentPage = pagerState.currentPage

        // The pager's current page is zero-based, so adding one makes the first of three images
        // read as 1 of 3.
        val carouselAccessibilityDescription = stringResource(
            R.string.Article_imageCarousel_accessibilityValue,
            currentPage + 1, pageCount
        )
        // The description is set on the indicator's own node, and the column's merging semantics
        // fold it into the single carousel node.
        val indicatorModifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = Size.X200, bottom = Size.X100)
            .semantics(mergeDescendants = false) { contentDescription = carouselAccessibilityDescription }

        DotIndicator(
            modifier = indicatorModifier,
            length = pageCount,
            selectedPosition = currentPage
        )

        // CurrentImage looks up the caption of the item at the current page, so it changes on
        // every swipe, while SharedCarousel shows one caption on every page.
        when (val caption = viewData.caption) {
            ImageCarouselViewData.CarouselCaption.CurrentImage -> {
                ArticleImageCaption(viewData = viewData.content[currentPage].caption)
            }
            is ImageCarouselViewData.CarouselCaption.SharedCarousel -> {
                ArticleImageCaption(viewData = caption.caption)
            }
        }
    }
}

@Composable
fun DotIndicator(modifier: Modifier = Modifier, length: Int, selectedPosition: Int) {
    // Arguments are positional, so their order must match HorizontalDotsIndicator's parameter
    // list.
    HorizontalDotsIndicator(
        length,
        selectedPosition,
        RawColor(AppLightColors.neutral_700, AppDarkColors.neutral_700),
        RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_1000),
        modifier,
        false
    )
}
