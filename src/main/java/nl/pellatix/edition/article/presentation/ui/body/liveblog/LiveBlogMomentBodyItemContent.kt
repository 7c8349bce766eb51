/*
 * Lays out one live blog moment as a row: a narrow timeline column on the left and the caller's
 * body content on the right. The body box reports its measured size into remembered state. The
 * timeline column reads that height so its dashed line matches the body's height.
 */
package nl.pellatix.edition.article.presentation.ui.body.liveblog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import nl.pellatix.common.extensions.toDp
import nl.pellatix.edition.article.model.body.LiveBlogViewData
import nl.pellatix.edition.list.teaser.ui.timeline.DashedLine
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun LiveBlockMomentBodyItemContent(
    viewData: LiveBlogViewData.LiveBlogMomentBodyItemViewData,
    bodyViewDataContent: @Composable () -> Unit,
) {
    // Measured size of the body, used to stretch the timeline line to the same height
    val heightState = remember { mutableStateOf(IntSize.Zero) }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // On the first composition the stored size is zero, so this column has no height until the
        // body's size callback fires and the row recomposes.
        Box(
            modifier = Modifier
                .width(7.dp)
                .height(heightState.value.height.toDp().dp),
            contentAlignment = Alignment.TopCenter,
        ) {
            // The last moment draws no dashed line. The outer column keeps its 7.dp width either
            // way, so the body sits at the same horizontal offset.
            if (viewData.isLast) {
                Box(modifier = Modifier.width(1.dp))
            } else {
                DashedLine(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp),
                    color = viewData.dashedLineColor(),
                )
            }
        }

        Box(
            modifier = Modifier
                .padding(start = Spacing.x200)
                .fillMaxHeight()
                .onSizeChanged(onSizeChanged = { heightState.value = it }),
            contentAlignment = Alignment.TopStart,
        ) {
            bodyViewDataContent()
        }
    }
}
