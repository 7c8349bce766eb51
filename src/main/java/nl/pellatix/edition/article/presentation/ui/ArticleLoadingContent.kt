/*
 * Draws a static placeholder while an article loads: a LazyColumn of rounded grey bars with a
 * shimmer effect applied to the whole column. Each shimmerContent call adds one bar as its own
 * lazy item with a given height and width fraction. Extra Spacer items widen the gap between
 * groups of bars. All bar sizes are fixed in code and do not depend on any article data.
 */
package nl.pellatix.edition.article.presentation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.modifier.loadingShimmer
import nl.pellatix.edition.ui.components.modifier.screenElementHorizontalPadding
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
internal fun ArticleLoadingContent() {
    val spacing = Spacing

    // Items are x200 apart, so a Spacer item of x100 turns a normal x200 gap into x200 + x100 +
    // x200 between the bars on either side of it.
    LazyColumn(
        modifier = Modifier
            .loadingShimmer(AppTheme.colors.backgroundPrimary)
            .padding(vertical = spacing.x200),
        verticalArrangement = Arrangement.spacedBy(spacing.x200),
    ) {
        shimmerContent(fraction = .4f)
        shimmerContent(height = 32.dp, fraction = .9f)
        shimmerContent(height = 32.dp)
        shimmerContent(height = 32.dp, fraction = .95f)
        shimmerContent(height = 32.dp, fraction = .8f)
        item { Spacer(modifier = Modifier.padding(top = Spacing.x100)) }
        shimmerContent(height = 208.dp)
        shimmerContent(fraction = .3f)
        item { Spacer(modifier = Modifier.padding(top = Spacing.x100)) }
        shimmerContent(fraction = .95f)
        shimmerContent(fraction = .9f)
        shimmerContent(fraction = .93f)
        shimmerContent(fraction = .9f)
        shimmerContent()
        shimmerContent(fraction = .95f)
        shimmerContent(fraction = .5f)
        item { Spacer(modifier = Modifier.padding(top = Spacing.x100)) }
        shimmerContent(fraction = .95f)
        shimmerContent(fraction = .9f)
        shimmerContent(fraction = .93f)
        shimmerContent(fraction = .9f)
        shimmerContent()
        shimmerContent(fraction = .95f)
        shimmerContent(fraction = .35f)
    }
}

fun LazyListScope.shimmerContent(
    height: Dp = 16.dp, fraction: Float = 1f
) {
    item {
        // widthIn caps the width at the content max width for the current size before fillMaxWidth
        // applies the fraction. For example, with 400dp available and a larger cap, fraction .9
        // gives 360dp. Padding comes before clip and background, so the painted bar is inset by
        // the horizontal padding inside that width.
        Box(
            modifier = Modifier
                .widthIn(
                    max = AppTheme.dimensions.contentMaxWidth.get(
                        AppTheme.size
                    )
                )
                .fillMaxWidth(fraction)
                .height(height)
                .padding(screenElementHorizontalPadding())
                .clip(RoundedCornerShape(4.dp))
                .background(AppTheme.colors.loadingPrimary)
        )
    }
}
