/*
 * Draws one progress bar per pager page in a row, each bar taking an equal share of the width.
 * Bars before the last visible page are full, the last visible page's bar fills by how much of
 * that page is in view, and later bars are empty. Each bar stacks a bottom-aligned inactive track
 * under an active fill, with colors and heights taken from the model. Spacers of the model's
 * spacing separate the bars.
 */
package be.pellatix.advertising.banner.xandr.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.viewmodel.buildColor


@Composable
fun CarouselProgressIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    model: NativeAdModel.Carousel.CarouselIndicator.Progress,
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
) {
    // The last visible page, not the current page, drives the fill, so a page sliding in from the
    // right starts filling its bar before it settles.
    val lastVisibleItem = pagerState.lastItemIndex()
    val fractionOfLastItem = pagerState.lastItemFraction()
    repeat(pagerState.pageCount) { index ->
        val itemsBefore = index < lastVisibleItem
        val currentItem = index == lastVisibleItem

        // With the last visible page at index 2, bars 0 and 1 get 1f and bars 3 and up get 0f.
        val value = when {
            itemsBefore -> 1f
            // The bar fills by the fraction of the page that is in view. For
            // example, 0.7 gives a bar that is 70% full.
            currentItem -> fractionOfLastItem
            else -> 0f
        }

        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(model.inactiveColor.buildColor())
                    .align(Alignment.BottomStart)
                    .height(model.inactiveHeight.dp),
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth(value)
                    .background(model.activeColor.buildColor())
                    .height(model.activeHeight.dp),
            )
        }

        // The check on the last index keeps spacers between bars only, never after the last one.
        if (index != pagerState.pageCount - 1) Spacer(modifier = Modifier.width(model.spacing.dp))
    }
}

/**
 * With no visible pages this falls back to 0, and lastItemFraction returns 0f, so every bar is
 * empty.
 */
private fun PagerState.lastItemIndex(): Int = layoutInfo.visiblePagesInfo.lastOrNull()?.index ?: 0

private fun PagerState.lastItemFraction(): Float {

    // x offset of the last visible page
    val lastPageOffset = layoutInfo.visiblePagesInfo.lastOrNull()?.offset ?: return 0f

    // With a viewport width of 1000, a last page offset of 700 and a page size of 1000, the result
    // is (1000 - 700) / 1000 = 0.3. The coercion keeps the fraction within 0 to 1.
    return ((layoutInfo.viewportSize.width - lastPageOffset) / layoutInfo.pageSize.toFloat()).coerceIn(0f, 1f)
}
