/*
 * Renders a two-column block of overview content items inside a lazy list, colored by the theme of
 * the block's group. overviewDuoContentBlock adds one list item hosting DuoBlock. DuoBlock
 * resolves the theme from LocalGroupThemeMap, fills a fixed two-column grid with DuoBlockItem
 * cells and dividers, and ends with a padded divider. Each cell stacks media above text on compact
 * widths, places them side by side otherwise, and puts a footer at the bottom. The same theme and
 * onInteraction callback are passed down through every layer, so taps from the cell, its text and
 * its footer all reach one handler.
 */
package nl.pellatix.edition.overview.presentation.blocks.duo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import nl.pellatix.edition.overview.presentation.blocks.footer.type.BlockFooter
import nl.pellatix.edition.overview.presentation.blocks.listitem.OverviewContentTextElements
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemElements
import nl.pellatix.edition.overview.presentation.content.OverviewContentItemViewData
import nl.pellatix.edition.overview.presentation.content.OverviewContentMedia
import nl.pellatix.edition.overview.presentation.content.get
import nl.pellatix.edition.overview.presentation.group.style.OverviewGroupTheme
import nl.pellatix.edition.overview.presentation.model.OverviewDuoContentViewData
import nl.pellatix.edition.overview.presentation.screen.LocalGroupThemeMap
import nl.pellatix.edition.overview.presentation.screen.OverviewPageInteraction
import nl.pellatix.edition.overview.presentation.screen.getOrDefaultTheme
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
 * The whole block is added as a single lazy item, so the list composes it as one unit rather than
 * one entry per cell.
 */
fun LazyListScope.overviewDuoContentBlock(
    viewData: OverviewDuoContentViewData,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    item {
        DuoBlock(
            viewData = viewData,
            onInteraction = onInteraction,
        )
    }
}

@Composable
fun DuoBlock(
    viewData: OverviewDuoContentViewData,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    val groupThemeMap = LocalGroupThemeMap.current
    // This one theme is used for the background and dividers and is passed into every cell, so the
    // whole block shares one group's colors.
    val theme = groupThemeMap.getOrDefaultTheme(viewData.groupId)
    val size = AppTheme.size

    Column(
        modifier = Modifier.background(color = theme.background()),
        verticalArrangement = Arrangement.spacedBy(Spacing.x200),
        horizontalAlignment = Alignment.Start,
    ) {
        // The grid calls cells with an index below viewData.items.size and reads items[index]
        // directly. The gap between the two columns reuses the size's vertical padding value
        // rather than a Spacing constant.
        FixedVerticalGrid(
            columns = 2,
            itemCount = viewData.items.size,
            modifier = Modifier.padding(
                horizontal = size.horizontalPadding(),
            ),
            horizontalArrangement = Arrangement.spacedBy(size.verticalPadding()),
            verticalArrangement = Arrangement.spacedBy(Spacing.x200),
            rowSeparator = {
                HorizontalDivider(thickness = Size.x0125, color = theme.divider())
            },
            columnSeparator = { height ->
                // Vertical separators between columns are only shown on large widths
                if (AppTheme.size.width.isLarge) {
                    // The grid reports the separator height in pixels, and it is converted to dp
                    // with the current density so the divider matches the measured row; at density
                    // 2, a height of 300 becomes 150dp.
                    VerticalDivider(
                        modifier = Modifier.height(with(LocalDensity.current) { height.toDp() }),
                        thickness = Size.x0125,
                        color = theme.divider(),
                    )
                }
            },
            cells = { index ->
                DuoBlockItem(
                    data = viewData.items[index],
                    theme = theme,
                    onInteraction = onInteraction,
                )
            },
        )
        // This trailing divider is padded vertically as well as horizontally, which separates this
        // block from the next list item.
        HorizontalDivider(
            modifier = Modifier.padding(
                horizontal = size.horizontalPadding(),
                vertical = size.verticalPadding(),
            ),
            thickness = Size.x0125,
            color = theme.divider(),
        )
    }
}

@Composable
fun DuoBlockItem(
    data: OverviewContentItemViewData,
    theme: OverviewGroupTheme,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // The description is built once and handed to whichever layout is chosen. That layout uses it
    // as the single accessibility label for its media and text.
    val description = data.contentDescription()
    Column(
        modifier = Modifier.clickableWithBounce {
            // Only data.identifiers is sent with the tap, so the handler must find the item from
            // those identifiers alone.
            onInteraction(
                OverviewPageInteraction.Tap(
                    data = data.identifiers,
                ),
            )
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Compact widths stack media and text, wider ones place them side by side
        if (AppTheme.size.width == WindowWidthSizeClass.Compact) {
            CompactDuoBlockItem(
                viewData = data,
                description = description,
                theme = theme,
                onInteraction = onInteraction,
            )
        } else {
            MediumDuoBlockItem(
                viewData = data,
                description = description,
                theme = theme,
                onInteraction = onInteraction,
            )
        }
        // A weighted spacer takes any extra height in the Column. This keeps the footer at the
        // bottom of the cell when the cell is taller than its media and text.
        Spacer(modifier = Modifier.weight(1f))
        BlockFooter(
            modifier = Modifier.padding(top = Spacing.x150),
            data = data,
            onInteraction = onInteraction,
            theme = theme,
        )
    }
}

@Composable
fun CompactDuoBlockItem(
    viewData: OverviewContentItemViewData,
    description: String,
    theme: OverviewGroupTheme,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    // The element is resolved once and used twice: it drives the element layout, and it is the
    // source the media is drawn from.
    val element = viewData.contentElement.get()
    Column(
        modifier = Modifier.clearAndSetSemantics {
            contentDescription = description
        },
        verticalArrangement = Arrangement.spacedBy(Spacing.x150),
        horizontalAlignment = Alignment.Start,
    ) {
        // OverviewContentItemElements decides how the text and media slots are arranged for this
        // element. In the compact layout the media is stretched to the full cell width.
        nl.pellatix.edition.overview.presentation.content.OverviewContentItemElements(
            viewData = element,
            textContent = {
                OverviewContentTextElements(
                    viewData = viewData,
                    theme = theme,
                    onInteraction = onInteraction,
                )
            },
            mediaContent = {
                OverviewContentMedia(
                    viewData = element,
                    modifier = Modifier.fillMaxWidth(),
                )
            },
        )
    }
}

@Composable
fun MediumDuoBlockItem(
    viewData: OverviewContentItemViewData,
    description: String,
    theme: OverviewGroupTheme,
    onInteraction: (OverviewPageInteraction) -> Unit,
) {
    val element = viewData.contentElement.get()
    Row(
        modifier = Modifier.clearAndSetSemantics {
            // The same semantics replacement as the compact layout is applied here, so screen
            // readers get the same label at either width.
            contentDescription = description
        },
        horizontalArrangement = Arrangement.spacedBy(Spacing.x200),
        verticalAlignment = Alignment.Top,
    ) {
        // Text and media both take weight(1f), so after the Spacing.x200 gap the row width is
        // split evenly between them. For example, a 320dp row with a 16dp gap gives each 152dp.
        nl.pellatix.edition.overview.presentation.content.OverviewContentItemElements(
            viewData = element,
            textContent = {
                OverviewContentTextElements(
                    modifier = Modifier.weight(1f),
                    viewData = viewData,
                    theme = theme,
                    onInteraction = onInteraction,
                )
            },
            mediaContent = {
                OverviewContentMedia(
                    viewData = element,
                    modifier = Modifier.weight(1f),
                )
            },
        )
    }
}
