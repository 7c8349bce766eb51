/*
 * Assembles this brand's button styles from one base text style and dark-mode-dependent colors,
 * with neutral palette tones instead of a brand primary for the selected chips. The dark-mode flag
 * is read once from the composition local and picks both the chip helper and the text colors, so
 * the function must run in composition.
 */
package nl.pellatix.edition.ui.components.system.buttons.brands

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.LocalDarkMode
import nl.pellatix.edition.ui.components.system.buttons.model.ButtonStyle
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.Colors
import nl.pellatix.edition.ui.components.system.dimensions.Size

@Composable
fun volkskrantButtonStyles(colors: Colors): ButtonStyle {

    val isDarkMode: Boolean = LocalDarkMode.current

    val filterChipColors = if (isDarkMode) {
        getDarkFilterChipColors()
    } else {
        getLightFilterChipColors()
    }

    // Despite the names, lightTextColor is the neutral_1000 tone used on outline buttons, and
    // darkTextColor is neutral_100, used on filled buttons.
    val lightTextColor = if (isDarkMode) AppDarkColors.neutral_1000 else AppLightColors.neutral_1000
    val darkTextColor = if (isDarkMode) AppDarkColors.neutral_100 else AppLightColors.neutral_100

    // Shared by all variants; chips use it uncolored, so their label colors come from the chip
    // colors alone.
    val outlinedTextStyle = TextStyle(
        fontSize = FontSize.x80,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.VK.benton,
        lineHeight = LineHeight.x100
    )

    return ButtonStyle(
        outline = ButtonStyle.ButtonVariantStyle(
            colors = ButtonDefaults.outlinedButtonColors(),
            textStyle = outlinedTextStyle.copy(color = lightTextColor)
        ),
        filled = ButtonStyle.ButtonVariantStyle(
            colors = ButtonDefaults.buttonColors().copy(containerColor = colors.textPrimary),
            textStyle = outlinedTextStyle.copy(color = darkTextColor)
        ),
        chip = ButtonStyle.ChipButtonStyle(
            colors = filterChipColors,
            textStyle = outlinedTextStyle
        ),
        shape = RoundedCornerShape(CornerSize(Size.x700))
    )
}

/**
 * Selected chips invert to a neutral_1000 container with a neutral_100 label, and unselected
 * labels stay neutral_1000.
 */
@Composable
private fun getLightFilterChipColors(): SelectableChipColors {
    return FilterChipDefaults.filterChipColors().copy(
        labelColor = AppLightColors.neutral_1000,
        selectedContainerColor = AppLightColors.neutral_1000,
        selectedLabelColor = AppLightColors.neutral_100
    )
}

/**
 * Mirrors the light helper with the dark palette, and also overrides the disabled label and
 * disabled selected container colors.
 */
@Composable
private fun getDarkFilterChipColors(): SelectableChipColors {
    return FilterChipDefaults.filterChipColors().copy(
        labelColor = AppDarkColors.neutral_1000,
        disabledLabelColor = AppDarkColors.neutral_600,
        disabledSelectedContainerColor = AppDarkColors.neutral_700,
        selectedContainerColor = AppDarkColors.neutral_1000,
        selectedLabelColor = AppDarkColors.neutral_100
    )
}
