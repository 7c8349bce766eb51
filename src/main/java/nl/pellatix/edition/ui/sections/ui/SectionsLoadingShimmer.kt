/*
 * Draws a skeleton placeholder for a sections list while it loads, made of gray header and item
 * bars under one shared shimmer. SectionsLoadingAnimation shows a first batch at once. A coroutine
 * then raises a counter every 100 ms, so later groups of items join in steps. Each item goes
 * through SectionItemAnimated, which slides, expands and fades it in once when it is first
 * composed, and SectionItem draws the bar and its divider.
 */
package nl.pellatix.edition.ui.sections.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Composable
fun SectionsLoadingAnimation() {
    // Counts from 0 to 5; the four later groups appear as it passes 1, 2, 3 and 4, so all 13 items
    // show after about 500 ms.
    val itemsShowed = remember { mutableStateOf(0) }
    // A single shimmer instance is applied to the whole column, so every placeholder shimmers in
    // step.
    val shimmerInstance = rememberShimmer(ShimmerBounds.Window)

    // Reveals the further placeholder groups one step at a time
    LaunchedEffect(Unit) {
        // The loop stops at 5, so there are exactly five ticks. Reaching 1 adds nothing, and the
        // first new group waits for the value 2.
        while (itemsShowed.value < 5) {
            delay(100.toDuration(DurationUnit.MILLISECONDS))
            itemsShowed.value++
        }
    }
    Column(
        Modifier.shimmer(shimmerInstance)
    ) {
        SectionHeaderShimmer()
        repeat(2) {
            SectionItemAnimated()
        }
        SectionHeaderShimmer()
        SectionItemAnimated()
        if (itemsShowed.value > 1) {
            repeat(2) {
                SectionItemAnimated()
            }
        }
        if (itemsShowed.value > 2) {
            repeat(3) {
                SectionItemAnimated()
            }
        }
        if (itemsShowed.value > 3) {
            repeat(3) {
                // Depth 1 gives a 32 dp margin instead of 16 dp, so these three read as nested
                // entries.
                SectionItemAnimated(depth = 1)
            }
        }
        if (itemsShowed.value > 4) {
            repeat(2) {
                SectionItemAnimated()
            }
        }
    }
}

@Composable
@Preview
fun SectionItem(
    margin: Dp = 0.dp
) {
    Column {
        // The offset comes after the padding, so it shifts only the drawn bar and leaves the
        // divider's position unchanged.
        Box(
            Modifier
                .padding(16.dp)
                .height(17.dp)
                .width(150.dp)
                .offset(x = margin)
                .clip(RoundedCornerShape(2.dp))
                .background(Color.Gray)
        )
        Divider(
            Modifier.padding(horizontal = 16.dp), color = Color.Gray
        )
    }
}

@Composable
fun SectionItemAnimated(depth: Int = 0, animated: Boolean = true) {
    val visible =
        remember {
            // When animated, the state starts hidden with target true, so the enter transition
            // runs once. When not animated, it starts visible. Because the state is remembered,
            // recomposition does not replay the transition.
            MutableTransitionState(!animated).apply {
                targetState = true
            }
        }
    val density = LocalDensity.current
    // For example, depth 0 gives 16 dp and depth 2 gives 48 dp.
    val margin = (depth + 1) * 16
    return AnimatedVisibility(
        visibleState = visible,
        enter =
        slideInVertically(
            initialOffsetY = { -with(density) { 40.dp.roundToPx() } },
        ).plus(expandVertically(expandFrom = Alignment.Top)).plus(
            fadeIn(
                initialAlpha = 0.3f
            ),
        )
    ) {
        SectionItem(margin = margin.dp)
    }
}

@Preview
@Composable
fun SectionHeaderShimmer(
) {
    Column(
        Modifier
            .height(52.dp)
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.Bottom
    ) {
        Box(
            Modifier
                .padding(horizontal = 16.dp)
                .height(12.dp)
                .width(50.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(Color.Gray)
        )
        Spacer(modifier = Modifier.height(10.dp))
        Divider(
            Modifier.padding(horizontal = 16.dp), color = Color.Gray
        )
    }
}
