/*
 * Draws a skeleton grid of archive items while content loads. It shows a lazy grid of sixteen
 * identical placeholder cells, each a small circle and bar above a tall rectangle. Column count
 * and vertical padding come from the screen size in AppTheme. A shimmer modifier tinted with the
 * primary background color is applied to the grid. No data or state is passed in, so the layout
 * depends only on theme values.
 */
package nl.pellatix.edition.archive.presentation.ui.body.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.modifier.loadingShimmer
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.screensize.isLarge
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
fun ArchiveGridLoadingContent() {
    val theme = AppTheme
    val screenWidth = theme.size.width
    val screenHeight = theme.size.height

    val isLargeWidth = screenWidth.isLarge()
    val isLargeHeight = screenHeight.isLarge()

    // Three columns when the width passes isLarge(), otherwise two.
    val columns = if (isLargeWidth) 3 else 2
    // The larger top and bottom padding applies only when both dimensions pass isLarge(); a large
    // width alone still gets x200.
    val spacing =
        if (isLargeHeight && isLargeWidth) {
            Spacing.x700
        } else {
            Spacing.x200
        }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The shimmer is set once on the grid's own modifier rather than on each cell.
        LazyVerticalGrid(
            columns = GridCells.Fixed(columns),
            modifier =
                Modifier
                    .restrictedContentWidth()
                    .loadingShimmer(color = theme.colors.backgroundPrimary),
            contentPadding = PaddingValues(top = spacing, bottom = spacing),
            verticalArrangement = Arrangement.spacedBy(Spacing.x200),
            horizontalArrangement = Arrangement.spacedBy(Spacing.x200),
            content = {
                items(16) {
                    // The cell count is fixed at sixteen. With 2 columns that makes 8 full rows;
                    // with 3 columns it makes 5 full rows plus one cell in a sixth.
                    ArchiveGridItemShimmer()
                }
            },
        )
    }
}

@Composable
fun ArchiveGridItemShimmer() {
    // This bottom padding adds a gap below each cell on top of the grid's x200 vertical spacing.
    Column(
        modifier =
            Modifier
                .padding(
                    bottom = Spacing.x100,
                ).fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier =
                Modifier.padding(
                    bottom = Spacing.x100,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Padding comes after size, so clip and background fill only the inner area of the
            // x300 box. That area is x100 narrower and x050 shorter, which offsets the shape down
            // and away from the bar.
            Box(
                modifier =
                    Modifier
                        .size(Spacing.x300)
                        .padding(
                            top = Spacing.x050,
                            end = Spacing.x100,
                        ).clip(CircleShape)
                        .background(color = AppTheme.colors.loadingPrimary),
            )
            Box(
                modifier =
                    Modifier
                        .height(Size.x250)
                        .width(Size.x900)
                        .clip(RoundedCornerShape(4.dp))
                        .background(color = AppTheme.colors.loadingPrimary),
            )
        }
        // Height is width divided by 0.75, so a 150dp wide cell is 200dp tall and cell height
        // follows the column width.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.75f)
                    .clip(shape = RoundedCornerShape(6.dp))
                    .background(color = AppTheme.colors.loadingPrimary),
        )
    }
}
