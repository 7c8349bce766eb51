/*
 * Reports whether a pager page lies entirely inside the pager's viewport.
 */
@file:JvmName("CarouselViewModelKt")

package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.pager.PagerState

fun PagerState.isPageFullyVisible(page: Int): Boolean {
    // A page missing from the visible pages is treated as not fully visible.
    val visPageInfo = layoutInfo.visiblePagesInfo.find { it.index == page } ?: return false
    val viewPortSize = layoutInfo.pageSize
    val pageStart = visPageInfo.offset
    // The end is the offset plus the pager's page size, so offset 20 with size 300 ends at 320.
    val pageEnd = pageStart + viewPortSize
    val viewportStart = layoutInfo.viewportStartOffset
    val viewportEnd = layoutInfo.viewportEndOffset
    return pageStart >= viewportStart && pageEnd <= viewportEnd
}
