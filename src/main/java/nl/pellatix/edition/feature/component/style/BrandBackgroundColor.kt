package nl.pellatix.edition.feature.component.style

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.utils.fixedBackgroundColor
import nl.pellatix.edition.feature.component.utils.toSafeComposeColor
import nl.pellatix.edition.teaser.R
import nl.pellatix.edition.ui.components.system.AppTheme

/**
 * Returns the background color of a teaser or field (paragraph, button, etc.) based on brand.
 *
 * For the Trouw brand the provided background color is used, otherwise the theme's primary background color.
 * For other brands the same fallback applies, but in dark theme the color is fixed for night-mode.
 *
 * @param fallbackColor background color from the platform as a string, may be null which means the theme's primary background color is used
 */
@Composable
fun brandBackgroundColor(fallbackColor: String?): Color = brandBackgroundColor(fallbackColor?.toSafeComposeColor())

/**
 * Returns the background color of a teaser or field (paragraph, button, etc.) based on brand.
 *
 * For the Trouw brand the provided background color is used, otherwise the theme's primary background color.
 * For other brands the same fallback applies, but in dark theme the color is fixed for night-mode.
 *
 * @param fallbackColor background color from the platform, may be null which means the theme's primary background color is used
 */
@Composable
fun brandBackgroundColor(fallbackColor: Color?): Color = when (AppTheme.brand) {
    // The `when` has no else branch, so adding a DpgBrand value stops this from compiling until
    // that brand is mapped here.
    DpgBrand.DeMorgen,
    DpgBrand.Humo,
    DpgBrand.Parool,
    DpgBrand.Volkskrant -> baseBrandBackgroundColor(fallbackColor)
    // Trouw skips the dark-theme adjustment, so its color is used as given in both light and dark
    // theme.
    DpgBrand.Trouw -> brandBackgroundColorTrouw(fallbackColor)
}

/**
 * The generic method for determining brand background color.
 */
@Composable
fun baseBrandBackgroundColor(fallbackColor: Color?): Color {
    // A null fallback becomes the theme's primary background, which then also gets the dark-theme
    // adjustment.
    val color = fallbackColor ?: AppTheme.colors.backgroundPrimary
    // The fixed color is built on every call with neutral_300 as reference, even in light theme
    // where it is discarded.
    val fixedColor = fixedBackgroundColor(color, colorResource(R.color.neutral_300))
    return if (isSystemInDarkTheme()) fixedColor else color
}

/**
 * Applies the provided background color for Trouw brand, otherwise the theme's primary background color.
 */
@Composable
fun brandBackgroundColorTrouw(fallbackColor: Color?) = fallbackColor ?: AppTheme.colors.backgroundPrimary
