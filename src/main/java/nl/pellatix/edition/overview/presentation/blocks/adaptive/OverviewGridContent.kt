/*
 * Places a list of content items into an overview list as one grid, using the group's theme for
 * background and divider colours and a column count taken from the window width class.
 * overviewGridContent adds a single lazy item that builds the grid. It hands each cell index to
 * OverviewGridItemContent, which shows media, text and a footer for that item. Taps are turned
 * into OverviewPageInteraction.Tap values and passed to the caller's onInteraction callback.
 */
package nl.pellatix.edition.overview.presentation.blocks.adaptive

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import nl.pellatix.edition.overview.presentation.blocks.footer.type.BlockFooter
import nl.pellatix.edition.overview.presentation.blocks.listitem.OverviewContentTextElements
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewData
import nl.pellatix.edition.overview.presentation.content.OverviewContentMedia
import nl.pellatix.edition.overview.presentation.content.get
import nl.pellatix.edition.overview.presentation.group.style.OverviewGroupTheme
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import nl.pellatix.edition.overview.presentation.screen.getOrDefaultTheme
import nl.pellatix.edition.overview.presentation.screen.LocalGroupThemeMap
import nl.pellatix.edition.ui.components.grid.FixedVerticalGrid
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.screensize.horizontalPadding
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.screensize.verticalPadding
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

/**
 * Adds a grid to the list which displays a set of items.
 */
fun LazyListScope.overviewGridContent(
    modifier: Modifier = Modifier,
    size: WindowWidthSizeClass,
    groupId: String,
    items: List<OverviewContentItemViewData>,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // The whole grid is one lazy item, so every cell is composed together rather than lazily per
    // cell.
    item {
        // The theme is looked up by groupId from the composition-local map, so the grid follows
        // whatever theme map is provided above it.
        val theme = LocalGroupThemeMap.current.getOrDefaultTheme(groupId)
        // The caller's modifier comes first, so background and horizontal padding are added after
        // anything the caller set.
        val rootModifier = modifier
            .background(theme.background())
            .padding(horizontal = AppTheme.size.horizontalPadding())

        // Row and column separators share the theme's divider colour and the Size.x0125 thickness.
        // The column separator gets the item height in pixels and converts it to dp with the
        // current density, so the vertical line matches that height.
        FixedVerticalGrid(
            columns = size.toGridSpanCount(),
            itemCount = items.size,
            modifier = rootModifier,
            verticalArrangement = Arrangement.spacedBy(AppTheme.size.verticalPadding()),
            horizontalArrangement = Arrangement.spacedBy(Spacing.x150),
            rowSeparator = {
                HorizontalDivider(
                    thickness = Size.x0125,
                    color = theme.divider(),
                )
            },
            columnSeparator = { itemHeight ->
                VerticalDivider(
                    modifier = Modifier.height(LocalDensity.current.run { itemHeight.toDp() }),
                    thickness = Size.x0125,
                    color = theme.divider()
                )
            },
        ) { index ->
            OverviewGridItemContent(
                viewData = items[index],
                theme = theme,
                onInteraction = onInteraction,
            )
        }
    }
}

/**
 * Shows a single content item of the grid and forwards taps as interactions.
 */
@Composable
internal fun OverviewGridItemContent(
    modifier: Modifier = Modifier,
    viewData: OverviewContentItemViewData,
    theme: OverviewGroupTheme,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // The description is computed once per composition and set as the only semantics of the item
    // below.
    val semantics = viewData.contentDescription()
    // Keyed on onInteraction and viewData, so the same click lambda is reused until either one
    // changes.
    val onTapListener = remember(onInteraction, viewData) {
        { onInteraction(OverviewPageInteraction.Tap(viewData.identifiers)) }
    }

    // Click and semantics come before the caller's modifier, so any padding the caller adds lies
    // inside the tappable area. clearAndSetSemantics replaces the children's semantics with the
    // single description.
    Column(
        modifier = Modifier
            .clickableWithBounce(onClick = onTapListener)
            .clearAndSetSemantics { contentDescription = semantics }
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The inner column groups media and text with Spacing.x150 between them, apart from the
        // footer.
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.x150),
            horizontalAlignment = Alignment.Start,
        ) {
            // Media fills the item's width, so its size follows the grid column width.
            OverviewContentMedia(
                viewData.contentElement.get(),
                modifier = Modifier.fillMaxWidth()
            )

            OverviewContentTextElements(
                viewData = viewData,
                theme = theme,
                onInteraction = onInteraction,
            )
        }

        // When the column has more height than its content, the weighted spacer takes the extra
        // space and pushes the footer to the bottom.
        Spacer(modifier = Modifier.weight(1f))

        BlockFooter(
            modifier = Modifier.padding(top = Spacing.x150),
            data = viewData,
            theme = theme,
            onInteraction = onInteraction,
        )
    }
}

/**
 * Get the amount of horizontal items in the grid.
 */
private fun WindowWidthSizeClass.toGridSpanCount(): Int = if (isLarge()) {
    // Four columns when isLarge() holds for the width class.
    4
} else {
    // Every other width class gets a single column.
    1
}
