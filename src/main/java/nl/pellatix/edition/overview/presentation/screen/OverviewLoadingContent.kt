/*
 * Draws a placeholder skeleton for an overview screen while its content loads, using rounded boxes
 * in the loading colour for the title, featured section and list rows. OverviewLoadingContent
 * applies loadingShimmer to one scrolling column, chooses the compact or expanded featured layout
 * from the window width class, and then stacks four list rows. BlockContent, LoadingDivider and
 * TitleContent draw the individual bars. Most bar widths are fractions of the space available, so
 * the skeleton scales with the window. List rows and their dividers are capped by maxLoadingWidth.
 */
package nl.pellatix.edition.overview.presentation.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.grid.FixedVerticalGrid
import nl.pellatix.edition.ui.components.modifier.loadingShimmer
import nl.pellatix.edition.ui.components.screensize.horizontalPadding
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.WindowSize
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun OverviewLoadingContent() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = AppTheme.size.horizontalPadding()),
        contentAlignment = Alignment.TopCenter,
    ) {
        Column(
            modifier = Modifier
                .loadingShimmer(color = AppTheme.colors.backgroundPrimary)
                .verticalScroll(rememberScrollState())
                .padding(vertical = Spacing.x200),
            verticalArrangement = Arrangement.spacedBy(Spacing.x150),
            horizontalAlignment = Alignment.Start,
        ) {
            TitleContent()

            // Only Compact gets the single-column layout; Medium and Expanded both take the
            // two-column branch.
            when (AppTheme.size.width) {
                WindowWidthSizeClass.Compact -> CompactFeaturedContent()
                else -> ExpandedFeaturedContent()
            }

            LoadingDivider()

            // The index runs from 0 to 3, so rows 0 to 2 draw a trailing divider and the last row
            // does not.
            repeat(4) { ListBlock(it != 3) }
        }
    }
}

@Composable
fun ExpandedFeaturedContent() {
    // This composable has no container of its own. The Row, divider and grid are emitted into the
    // caller's Column, so they stack vertically with its x150 spacing.
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spacing.x300),
        verticalAlignment = Alignment.Top,
    ) {
        // Both children have weight 1f, so the 235dp block and the text column each get half of
        // the width left after the x300 gap.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = Spacing.x100),
            contentAlignment = Alignment.TopStart,
        ) {
            BlockContent(height = 235.dp)
        }

        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(Spacing.x150),
            horizontalAlignment = Alignment.Start,
        ) {
            BlockContent(height = Size.x200, widthFraction = 0.4f)
            BlockContent(widthFraction = 0.9f)
            BlockContent(widthFraction = 0.95f)
            BlockContent(height = Size.x200, widthFraction = 0.7f)
            BlockContent(height = Size.x200, widthFraction = 0.8f)
            BlockContent(height = Size.x200, widthFraction = 0.5f)
        }
    }

    LoadingDivider()

    // The grid is given four cells across two columns. Each cell is a full-width 100dp block.
    FixedVerticalGrid(
        columns = 2,
        itemCount = 4,
        horizontalArrangement = Arrangement.spacedBy(Spacing.x200),
        verticalArrangement = Arrangement.spacedBy(Spacing.x150),
        cells = { BlockContent(height = 100.dp) },
    )
}

/**
 * These bars go straight into the caller's Column and take its x150 spacing. Each bar keeps its
 * own width fraction.
 */
@Composable
fun CompactFeaturedContent() {
    BlockContent(height = 235.dp)
    BlockContent(height = Size.x200, widthFraction = 0.4f)
    BlockContent(widthFraction = 0.9f)
    BlockContent(widthFraction = 0.95f)
    BlockContent(widthFraction = 0.65f)
}

@Composable
fun ListBlock(
    showDivider: Boolean = true,
) {
    // The row is capped at 600dp or 768dp, depending on the window width class.
    Row(
        modifier = Modifier
            .widthIn(max = AppTheme.size.maxLoadingWidth())
            .padding(vertical = Spacing.x200),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // The column is the row's only weighted child, so it takes all the width left after the
        // fixed-size thumbnail, whatever the 0.7 value is.
        Column(
            modifier = Modifier
                .widthIn(max = AppTheme.size.maxLoadingWidth())
                .weight(0.7F),
            verticalArrangement = Arrangement.spacedBy(Spacing.x100),
            horizontalAlignment = Alignment.Start,
        ) {
            BlockContent(height = 12.dp, widthFraction = 0.35F)
            BlockContent(widthFraction = 0.95F)
            BlockContent(widthFraction = 0.9F)
            BlockContent(widthFraction = 0.65F)
        }
        // The square thumbnail sits beside the text bars and keeps its Size.x1000 size on every
        // window.
        Box(
            modifier = Modifier
                .padding()
                .size(Size.x1000)
                .clip(RoundedCornerShape(4.dp))
                .background(AppTheme.colors.loadingPrimary)
        )
    }

    // The divider uses the same cap as the row, so it never extends past the row's width.
    if (showDivider) LoadingDivider(AppTheme.size.maxLoadingWidth())
}

@Composable
fun BlockContent(
    height: Dp = Size.x300,
    widthFraction: Float = 1F,
) {
    // The width fraction is taken against the parent's max width, so 0.4 inside a 300dp column
    // gives a 120dp bar. The height defaults to Size.x300.
    Box(
        modifier = Modifier
            .fillMaxWidth(widthFraction)
            .height(height)
            .clip(RoundedCornerShape(4.dp))
            .background(AppTheme.colors.loadingPrimary)
    )
}

@Composable
fun LoadingDivider(
    maxWidth: Dp = Dp.Unspecified,
) {
    // widthIn comes before fillMaxWidth, so the cap limits the fill. With the default
    // Dp.Unspecified there is no cap, and the divider spans the full width.
    Box(
        modifier = Modifier
            .widthIn(max = maxWidth)
            .fillMaxWidth()
            .height(1.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(AppTheme.colors.loadingPrimary)
    )
}

@Composable
fun TitleContent() {
    // The title bar takes 30% of the available width at Size.x200 height.
    Box(
        modifier = Modifier
            .fillMaxWidth(0.3F)
            .height(Size.x200)
            .clip(RoundedCornerShape(4.dp))
            .background(AppTheme.colors.loadingPrimary)
    )
}

// Narrow and medium windows cap the placeholders at 600dp, wider ones at 768dp.
@Composable
fun WindowSize.maxLoadingWidth(): Dp =
    when (width) {
        WindowWidthSizeClass.Compact, WindowWidthSizeClass.Medium -> 600.dp
        else -> 768.dp
    }
