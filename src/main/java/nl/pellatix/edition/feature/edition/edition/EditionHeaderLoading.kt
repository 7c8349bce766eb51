/*
 * Draws a loading placeholder for the edition header: a full-width row of fixed height holding two
 * rounded bars in the theme's loading colour, a short one at the start and a wider, rounder one at
 * the end. It takes no parameters and holds no state, so every call draws the same layout.
 */
package nl.pellatix.edition.feature.edition.edition

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.modifier.loadingShimmer
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

private val textRoundedShape = RoundedCornerShape(5.dp)
private val buttonRoundedShape = RoundedCornerShape(20.dp)

@Composable
fun EditionHeaderLoading() {

    // With two children, SpaceBetween pins one to each edge and leaves the gap between them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(Size.x900),

        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes before width, so the 80dp bar and its background sit inside the start
        // inset rather than shrinking by it.
        Box(
            modifier = Modifier
                .padding(start = Spacing.x250)
                .width(80.dp)
                .height(Size.x250)
                .loadingShimmer(color = AppTheme.colors.loadingPrimary)
                .background(color = AppTheme.colors.loadingPrimary, shape = textRoundedShape)
        )

        // The end padding is likewise outside the 180dp, keeping the bar off the row's end edge.
        Box(
            modifier = Modifier
                .padding(end = Spacing.x200)
                .width(180.dp)
                .height(Size.x450)
                .loadingShimmer(color = AppTheme.colors.loadingPrimary)
                .background(color = AppTheme.colors.loadingPrimary, shape = buttonRoundedShape)
        )
    }
}
