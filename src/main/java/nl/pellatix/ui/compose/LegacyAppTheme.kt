/*
 * Gives composables this brand's colors, typography, dimensions and decorations; dimensions and
 * decorations are shared objects.
 */
package nl.pellatix.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext
import nl.pellatix.ui.compose.decoration.BaseBrandDecoration

// Legacy for base component themeing
object LegacyAppTheme {

    /**
     * Each read builds a new AppColors from the current context, and typography builds a new
     * AppTypography on top of that, so nothing is cached between reads.
     */
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = AppColors(LocalContext.current)

    val typography: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = AppTypography(colors)

    /**
     * This always returns the single BrandDimensions object.
     */
    val dimensions: BrandDimensions
        @Composable
        @ReadOnlyComposable
        get() = BrandDimensions

    val decorations: BaseBrandDecoration
        @Composable
        @ReadOnlyComposable
        get() = BrandDecorations
}
