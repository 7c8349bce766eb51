/*
 * Draws the loading skeleton for the digital paper edition. It is a column of three identical
 * sections, each with a thin full-width bar, a 140 dp title bar and a row of four 310 dp square
 * tiles. Every block uses the loadingPrimary colour, the shimmer modifier and the shared 5 dp
 * corner shape.
 */
package nl.pellatix.edition.feature.edition.edition

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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

private val roundedShape = RoundedCornerShape(5.dp)

@Composable
fun EditionDigitalPaperLoading() {

    Column(
        Modifier.padding(start = Size.x200),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Emits the same three children on each of the three passes.
        for (row in 1..3) {
            // The end padding comes after fillMaxWidth and height, so the box still spans the full
            // width. Only the shimmer and fill are pulled in by Size.x200, which matches the
            // column's start inset.
            Box(
                Modifier
                    .padding(top = Spacing.x400)
                    .fillMaxWidth()
                    .height(Size.x050)
                    .padding(end = Size.x200)
                    .loadingShimmer(color = AppTheme.colors.loadingPrimary)
                    .background(color = AppTheme.colors.loadingPrimary, shape = roundedShape)

            )
            // Both paddings come before width and height, so the space they add sits outside the
            // painted area. The painted area stays 140 dp by Size.x250, with Spacing.x200 of space
            // above and below it.
            Box(
                Modifier
                    .padding(end = Spacing.x200)
                    .padding(top = Spacing.x200, bottom = Spacing.x200)
                    .width(140.dp)
                    .height(Size.x250)
                    .loadingShimmer(color = AppTheme.colors.loadingPrimary)
                    .background(color = AppTheme.colors.loadingPrimary, shape = roundedShape)

            )
            Row(
                Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                for (box in 1..4) {
                    // The shimmer is applied before the paddings, so it covers the end and bottom
                    // gaps too. The background is applied after the size, so it fills only the 310
                    // by 310 dp square.
                    Box(
                        Modifier
                            .loadingShimmer(color = AppTheme.colors.loadingPrimary)
                            .padding(end = Size.x200)
                            .padding(bottom = Spacing.x100)
                            .height(310.dp)
                            .width(310.dp)
                            .background(color = AppTheme.colors.loadingPrimary, shape = roundedShape)
                    )
                }
            }
        }

    }
}
