/*
 * Shows a placeholder for the sections screen while it loads: two header bars and gray item rows,
 * all under one shimmer effect. A counter goes up every 100 ms and adds more item rows each time.
 * Each row slides and fades in when it first appears. SectionItemAnimated runs that entry
 * animation and draws a SectionItem with a left offset based on its index.
 */
package nl.pellatix.edition.feature.sections.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth

@Composable
fun SectionsLoadingAnimation() {
    // Counts reveal steps from 0 to 5; each step past 1 adds a new group of rows.
    var itemsShowed by remember { mutableStateOf(0) }

    // One shimmer is shared by the whole Column, so every gray shape shimmers in step.
    val shimmer = rememberShimmer(shimmerBounds = ShimmerBounds.Window)

    // Reveal the placeholder groups one step at a time
    LaunchedEffect(Unit) {
        // The loop ends at 5, after about 500 ms. The first tick, to 1, adds nothing, because the
        // first condition below needs a value above 1.
        while (itemsShowed < 5) {
            delay(100.milliseconds)
            itemsShowed++
        }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            modifier = Modifier
                .restrictedContentWidth(false)
                .shimmer(shimmer),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // These groups are drawn from the first frame: a header with 2 rows, then a header
            // with 1 row.
            SectionHeaderShimmer()
            repeat(2) {
                SectionItemAnimated()
            }

            SectionHeaderShimmer()
            SectionItemAnimated()
            // Groups add 2, 3, 3 and 2 rows at about 200, 300, 400 and 500 ms. The final total is
            // 13 rows.
            if (itemsShowed > 1) {
                repeat(2) {
                    SectionItemAnimated()
                }
            }
            if (itemsShowed > 2) {
                repeat(3) {
                    SectionItemAnimated()
                }
            }
            if (itemsShowed > 3) {
                repeat(3) {
                    val index = 1
                    // All three rows in this group get index 1, so their bars are offset by 32 dp
                    // instead of 16 dp.
                    SectionItemAnimated(index)
                }
            }
            if (itemsShowed > 4) {
                repeat(2) {
                    SectionItemAnimated()
                }
            }
        }
    }
}

@Composable
fun SectionItemAnimated(index: Int = 0, visible: Boolean = true) {
    // The state is remembered without a key, so later changes to visible have no effect. With
    // visible true, the state starts hidden and is set to become visible, so the row animates in
    // once. With visible false, it starts visible and shows no animation.
    val state = remember {
        MutableTransitionState(!visible).apply {
            targetState = true
        }
    }

    val density = LocalDensity.current
    // The row slides in from 40 dp above its final place, whatever its height.
    val initialOffset = remember(density) { { _: Int -> -with(density) { 40.dp.roundToPx() } } }
    // The offset grows with the index: index 0 gives 16 dp, index 1 gives 32 dp.
    val margin = (index + 1) * 16
    AnimatedVisibility(
        visibleState = state,
        enter = slideInVertically(initialOffsetY = initialOffset)
            .plus(expandVertically(expandFrom = Alignment.Top))
            .plus(fadeIn(initialAlpha = 0.3f))
    ) {
        SectionItem(margin.dp)
    }
}

@Composable
fun SectionHeaderShimmer() {
    // The column is 52 dp tall with its content aligned to the bottom, so the label bar and
    // divider sit low, 8 dp above the bottom edge.
    Column(
        modifier = Modifier
            .height(52.dp)
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .height(12.dp)
                .width(50.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(Color.Gray)
        )
        Spacer(Modifier.height(10.dp))
        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            color = Color.Gray
        )
    }
}

@Composable
fun SectionItem(offset: Dp = 0.dp) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .padding(16.dp)
                .height(17.dp)
                .width(150.dp)
                .offset(x = offset)
                .clip(RoundedCornerShape(2.dp))
                .background(Color.Gray)
        )

        HorizontalDivider(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            color = Color.Gray
        )
    }
}
