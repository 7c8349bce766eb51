/*
 * Renders a live-blog entry as one tappable item in a lazy list, choosing a stacked layout on
 * compact widths and a side-by-side row on every other width class. The group theme is read once
 * per item from LocalGroupThemeMap by group id and passed down to every child, so backgrounds,
 * text and timeline colors all come from the same theme. Each layout shows a text column (a label
 * row with a pulsing indicator dot, then the title) next to the media, plus a timeline of moments.
 * In the compact layout the timeline sits below everything; otherwise it sits under the text,
 * beside the media.
 */
package nl.pellatix.edition.overview.presentation.blocks.liveblog

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import nl.pellatix.edition.list.teaser.ui.timeline.TimelineDot
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemElements
import nl.pellatix.edition.overview.presentation.content.OverviewContentMedia
import nl.pellatix.edition.overview.presentation.content.get
import nl.pellatix.edition.overview.presentation.group.style.OverviewGroupTheme
import nl.pellatix.edition.overview.presentation.model.OverviewLiveBlogViewData
import nl.pellatix.edition.overview.presentation.screen.LocalGroupThemeMap
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import nl.pellatix.edition.overview.presentation.screen.getOrDefaultTheme
import nl.pellatix.edition.ui.components.compose.getTextAlign
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Adds exactly one item to the list, and a tap anywhere on the block reports a Tap interaction
 * carrying the content identifiers.
 */
fun LazyListScope.overviewLiveBlogBlock(
    viewData: OverviewLiveBlogViewData,
    onInteraction: (OverviewPageInteraction) -> Unit
) {
    item {
        // The theme lookup has to run inside the item composable because LocalGroupThemeMap is a
        // composition local and can only be read during composition.
        val theme = LocalGroupThemeMap.current.getOrDefaultTheme(viewData.groupId)
        Box(
            modifier = Modifier
                .background(theme.background())
                .clickableWithBounce {
                    onInteraction(OverviewPageInteraction.Tap(viewData.content.identifiers))
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Only Compact gets the stacked layout; Medium, Expanded and any other width class
            // fall through to the row layout.
            when (AppTheme.size.width) {
                WindowWidthSizeClass.Compact -> CompactLiveBlogContent(viewData, theme)
                else -> MediumLiveBlogContent(viewData, theme)
            }
        }
    }
}

@Composable
private fun CompactLiveBlogContent(
    viewData: OverviewLiveBlogViewData,
    theme: OverviewGroupTheme
) {
    // Resolves the content element once so that the text and media slots below render from the
    // same instance.
    val element = viewData.content.contentElement.get()

    // Stacks the element block, a spacer and the moment timeline vertically, all on the theme
    // background.
    Column(
        modifier = Modifier
            .background(theme.background())
            .padding(horizontal = Spacing.x200),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.x200),
            horizontalAlignment = Alignment.Start
        ) {

            OverviewContentItemElements(
                viewData = element,
                textContent = {
                    OverviewLiveBlogText(
                        viewData = viewData,
                        theme = theme
                    )
                },
                mediaContent = {
                    OverviewContentMedia(
                        element,
                        Modifier.fillMaxWidth(),
                    )
                }
            )

        }
        // Separates the title and media from the first timeline row.
        Spacer(modifier = Modifier.height(Size.x200))

        LiveBlogMoments(viewData.content.moments, theme)

    }

}

/**
 * Emits one timeline row per moment in list order. For three moments, index 2 gives size 3 == 2 +
 * 1, so only that row is marked last and its dot is drawn without decoration, which ends the
 * timeline there.
 */
@Composable
private fun LiveBlogMoments(moments: List<OverviewLiveBlogMomentViewData>, theme: OverviewGroupTheme) {
    moments.forEachIndexed { index, it ->
        val isLast = moments.size == index + 1
        // Min intrinsic height gives the row a bounded height equal to its content's minimum
        // intrinsic height, so a child that fills the row height can match the text column's
        // height.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .padding(horizontal = Spacing.x150),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Fall back to the app background when the group has no background color
            val tailColor = theme.background().takeIf { it != Color.Unspecified } ?: AppTheme.colors.backgroundPrimary
            TimelineDot(
                modifier = Modifier.padding(end = Spacing.x150),
                showDecoration = !isLast,
                backgroundColor = theme.foregroundPrimary(),
                dashedLineColor = tailColor,
                pointShape = it.markerShape,
                lineColor = theme.foregroundSecondary(),
                state = null,
            )
            // Holds the optional date above the title, with both texts spaced evenly.
            Column(
                modifier = Modifier.padding(start = Spacing.x050),
                verticalArrangement = Arrangement.spacedBy(Spacing.x100),
                horizontalAlignment = Alignment.Start
            ) {
                // When a moment has no date, only its title is shown. Inside this lambda `it`
                // refers to the date, not the moment.
                it.date?.let {
                    Text(
                        modifier = Modifier,
                        text = it.text(),
                        color = theme.foregroundSecondary(),
                        style = it.style.get()
                    )
                }
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = it.title.text(),
                    color = theme.foregroundPrimary(),
                    style = it.title.style.get()
                )
                // This trailing spacer inside the column makes each row taller, which leaves a gap
                // before the next moment's dot.
                Spacer(modifier = Modifier.height(Size.x150))

            }
        }
    }
    // Runs after the loop, so it is added even when the list of moments is empty.
    Spacer(modifier = Modifier.height(Size.x100))
}

/**
 * Puts the text column and the media side by side, each weighted 1f, so when both slots render
 * they split the row width evenly. The moments go under the text in the left column here instead
 * of spanning the full block width.
 */
@Composable
private fun MediumLiveBlogContent(
    viewData: OverviewLiveBlogViewData,
    theme: OverviewGroupTheme
) {
    val element = viewData.content.contentElement.get()

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.x300),
        horizontalArrangement = Arrangement.spacedBy(Spacing.x200),
        verticalAlignment = Alignment.Top
    ) {
        OverviewContentItemElements(
            viewData = element,
            textContent = {
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Because the moments live in the text column, a long timeline makes the row
                    // taller than the media.
                    OverviewLiveBlogText(viewData = viewData, theme = theme)
                    Spacer(modifier = Modifier.height(Size.x150))
                    LiveBlogMoments(viewData.content.moments, theme)
                }
            },
            mediaContent = {
                OverviewContentMedia(
                    element,
                    Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                )
            }
        )
    }
}

/**
 * Builds the header line: a blinking indicator dot, then the optional label and sub-label, each
 * shown only when present.
 */
@Composable
private fun OverviewLiveBlogLabelRow(
    viewData: OverviewLiveBlogViewData,
    theme: OverviewGroupTheme
) {
    val element = viewData.content.contentElement.get()

    Row(
        modifier = Modifier.padding(bottom = Spacing.x075),
        horizontalArrangement = Arrangement.spacedBy(Spacing.x050),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tertiary groups always use the dark variant of the indicator color
        val color = if (theme is OverviewGroupTheme.Tertiary) {
            viewData.content.indicatorColor.dark
        } else {
            viewData.content.indicatorColor()
        }
        // The dot and the label share the same indicator color, so the two read as one cue.
        BlinkingDot(color)
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.x050),
            verticalAlignment = Alignment.CenterVertically
        ) {
            element.text.label?.let {
                val text = it.text()
                // The accessibility description is the lowercased text, so a label such as "LIVE"
                // is announced as "live".
                Text(
                    modifier = Modifier.semantics { contentDescription = text.lowercase() },
                    text = text,
                    color = color,
                    style = it.style.get()
                )
            }
            element.text.subLabel?.let {
                val text = it.text()
                // The sub-label uses the theme's primary foreground, not the indicator color, so
                // only the label carries the live color.
                Text(
                    modifier = Modifier.semantics { contentDescription = text.lowercase() },
                    text = text,
                    color = theme.foregroundPrimary(),
                    style = it.style.get()
                )
            }
        }
    }
}

/**
 * Applies the element's alignment twice: as the column's horizontal alignment and, converted
 * through getTextAlign, as the title's textAlign. The title fills only its text width, so without
 * textAlign a multi-line title would not line up with the column alignment.
 */
@Composable
private fun OverviewLiveBlogText(
    modifier: Modifier = Modifier,
    viewData: OverviewLiveBlogViewData,
    theme: OverviewGroupTheme
) {
    val element = viewData.content.contentElement.get()
    val alignment = element.text.alignment
    val textAlignment = alignment.getTextAlign()
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = alignment
    ) {
        // The label row always comes before the title, in the same column.
        OverviewLiveBlogLabelRow(viewData, theme)

        Text(
            modifier = Modifier,
            text = element.text.title.text(),
            color = theme.foregroundPrimary(),
            textAlign = textAlignment,
            style = element.text.title.style.get()
        )

    }
}

@Composable
private fun BlinkingDot(color: Color) {
    // The transition is remembered, so the animation keeps running across recompositions instead
    // of restarting each time.
    val infiniteTransition = rememberInfiniteTransition()
    // Fades from 1.0 to 0.1 over 1000 ms and then back again, so one full blink takes 2 seconds
    // and repeats forever.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 1.0f,
        targetValue = 0.1f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000),
            repeatMode = RepeatMode.Reverse
        )
    )
    // Alpha comes before background in the modifier chain, so the animated transparency applies to
    // the circle fill drawn after it.
    Box(
        Modifier
            .size(Size.x100)
            .alpha(alpha)
            .background(
                color = color,
                shape = CircleShape
            )
    )
}
