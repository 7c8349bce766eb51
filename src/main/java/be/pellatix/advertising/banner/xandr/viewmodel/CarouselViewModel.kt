/*
 * Renders a carousel native ad as a horizontal pager of fixed-width pages, with an optional
 * progress indicator drawn above or below it depending on the indicator's position string. Each
 * page's view comes from the content callback. Taps pass the page index to clickHandler. Layout
 * callbacks use isPageFullyVisible to report a page's impression the first time it is fully shown
 * while its entry in trackingState.carouselPages is not true.
 */
package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import be.pellatix.advertising.banner.xandr.CarouselEventListener
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.model.TrackingState
import be.pellatix.advertising.banner.xandr.view.CarouselProgressIndicator

/**
 * count sets both the page count and the snap distance. Only the first element of each pair from
 * content is drawn. testTag marks the pager, and testTagPage is prefixed to each page's index.
 */
internal data class CarouselViewModel(
    val nativeAdModel: NativeAdModel.Carousel,
    val count: Int,
    val clickHandler: (Int) -> Any,
    val carouselEventListener: CarouselEventListener,
    val trackingState: TrackingState,
    val testTag: String,
    val testTagPage: String,
    val content: (Int) -> Pair<NativeAdViewModel, NativeAdModel>,
) : NativeAdViewModel() {
    @Composable
    override fun ComposedView(modifier: Modifier) {
        val sidePadding = nativeAdModel.sidePadding.dp
        val density = LocalDensity.current
        // The radius is truncated to whole dp before converting to pixels, so 8.7 becomes 8dp. One
        // value feeds both the border and the clip shape, so their rounded corners match.
        val cornerRadius = with(density) { nativeAdModel.cornerRadius.toInt().dp.toPx() }

        // pageCount is read through a lambda over count, and the pager always starts on the first
        // page.
        val pagerState = rememberPagerState(initialPage = 0, pageCount = { count })
        // A fling may skip up to count - 1 pages, which reaches any page. coerceAtLeast(0) keeps
        // the distance non-negative when count is 0.
        val flingBehavior =
            PagerDefaults.flingBehavior(
                state = pagerState,
                pagerSnapDistance = PagerSnapDistance.atMost((count - 1).coerceAtLeast(0)),
            )

        // AddIndicator is called both before and after the pager but draws only when the position
        // matches. A single indicator therefore appears in at most one of the two places.
        AddIndicator(nativeAdModel, pagerState, "top")

        // The padding sits outside the border, and the clip uses the same rounded shape.
        // beyondViewportPageCount = 1 keeps one extra page composed beyond the visible ones.
        HorizontalPager(
            state = pagerState,
            modifier =
                Modifier
                    .padding(
                        start = nativeAdModel.padding.left.dp,
                        top = nativeAdModel.padding.top.dp,
                        end = nativeAdModel.padding.right.dp,
                        bottom = nativeAdModel.padding.bottom.dp,
                    )
                    .border(
                        nativeAdModel.borderWidth.dp,
                        nativeAdModel.borderColor.buildColor(),
                        RoundedCornerShape(cornerRadius),
                    )
                    .clip(RoundedCornerShape(cornerRadius))
                    .testTag(testTag),
            contentPadding = PaddingValues(horizontal = sidePadding),
            pageSize = PageSize.Fixed(nativeAdModel.pageWidth.dp),
            beyondViewportPageCount = 1,
            pageSpacing = nativeAdModel.pageSpacing.dp,
            flingBehavior = flingBehavior,
        ) { page ->
            val (viewModel, _) = content.invoke(page)

            // Whatever value clickHandler returns is discarded.
            viewModel.ComposedView(
                modifier =
                    Modifier
                        .clickable { clickHandler.invoke(page) }
                        .onGloballyPositioned {
                            // Report each slide impression only once, when the page is fully visible
                            if (trackingState.carouselPages[page] != true) {
                                // This runs on every position change, including mid-swipe. Partly
                                // visible pages are skipped, so they can still be reported later.
                                if (pagerState.isPageFullyVisible(page)) {
                                    // The page is marked before the listener is called, so later
                                    // callbacks for this page skip the report.
                                    trackingState.carouselPages[page] = true
                                    carouselEventListener.onSlideImpression(page)
                                }
                            }
                        }.testTag("$testTagPage $page"),
            )
        }

        AddIndicator(nativeAdModel, pagerState, "bottom")
    }

    @Composable
    fun AddIndicator(
        carousel: NativeAdModel.Carousel,
        pagerState: PagerState,
        position: String,
    ) {
        // takeIf turns an indicator with a different position into null, so nothing is drawn for
        // it.
        val indicator = carousel.indicator?.takeIf { it.position == position }
        // Only null and the Progress indicator are handled.
        when (indicator) {
            null -> Unit
            is NativeAdModel.Carousel.CarouselIndicator.Progress -> {
                CarouselProgressIndicator(
                    pagerState = pagerState,
                    modifier =
                        Modifier.padding(
                            start = indicator.padding.left.dp,
                            top = indicator.padding.top.dp,
                            end = indicator.padding.right.dp,
                            bottom = indicator.padding.bottom.dp,
                        ),
                    model = indicator,
                )
            }
        }
    }
}
