/*
 * Draws the loading placeholder for the classic paper edition: a full-screen box in a neutral tint
 * with one shimmering rounded card at its bottom centre. The card's width comes from the screen
 * width minus its horizontal padding, and its height follows from the 0.65 ratio.
 */
package nl.pellatix.edition.feature.edition.edition

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.ui.components.modifier.loadingShimmer
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.RawColor

/**
 * Turned into a Color at composition time through the imported invoke operator, as
 * backgroundColor(), because Modifier.background needs a Color.
 */
private val backgroundColor = RawColor(
    light = AppLightColors.neutral_200,
    dark = AppDarkColors.neutral_200,
)

private val roundedShape = RoundedCornerShape(5.dp)

@Composable
fun EditionClassicPaperLoading() {

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor()),
        contentAlignment = Alignment.BottomCenter,

        ) {
        // Padding comes before shimmer and background, so both are inset. A ratio of 0.65 makes
        // height equal width divided by 0.65, so a 325 dp wide card is 500 dp tall.
        Box(
            Modifier
                .padding(top = Spacing.x300, bottom = Spacing.x200)
                .padding(
                    horizontal = Spacing.x250,
                )
                .loadingShimmer(color = AppTheme.colors.loadingPrimary)
                .background(color = AppTheme.colors.loadingPrimary, shape = roundedShape)
                .aspectRatio(.65f)
                .fillMaxWidth()
        )

    }

}
