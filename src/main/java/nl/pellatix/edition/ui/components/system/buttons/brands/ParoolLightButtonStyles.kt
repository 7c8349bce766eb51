/*
 * Builds one brand's button style set, in which the outline, filled and chip variants share one
 * base text style and one corner shape and differ only in color. The dark-mode flag is read once
 * and decides both the text colors and which private chip-color helper runs. Must be called during
 * composition, since it reads a composition local and Material defaults.
 */
package nl.pellatix.edition.ui.components.system.buttons.brands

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
import nl.pellatix.edition.ui.components.system.colors.brands.paroolDarkColors
import nl.pellatix.edition.ui.components.system.colors.brands.paroolLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Size

@Composable
fun paroolButtonStyles(colors: Colors): ButtonStyle {

    // Reading the local here means the returned style is rebuilt whenever the dark-mode flag
    // changes.
    val isDarkMode: Boolean = LocalDarkMode.current

    val paroolChipColors = if (isDarkMode) {
        getDarkFilterChipColors()
    } else {
        getLightFilterChipColors()
    }

    // In dark mode both picks resolve to AppDarkColors.neutral_1000, so outline and filled labels
    // match. In light mode the filled label is neutral_100 on the primary container, and the
    // outline label is neutral_1000.
    val lightTextColor = if (isDarkMode) AppDarkColors.neutral_1000 else AppLightColors.neutral_100
    val darkTextColor = if (isDarkMode) AppDarkColors.neutral_1000 else AppLightColors.neutral_1000

    // Chips take this style with no color, so their label color comes only from the chip colors.
    val outlinedTextStyle = TextStyle(
        fontSize = FontSize.x80,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.PR.balto,
        lineHeight = LineHeight.x100
    )

    // The filled container follows the passed-in colors, while selected chips use the brand's
    // fixed light or dark palette in the helpers below.
    return ButtonStyle(
        outline = ButtonStyle.ButtonVariantStyle(
            colors = ButtonDefaults.outlinedButtonColors(),
            textStyle = outlinedTextStyle.copy(color = darkTextColor)
        ),
        filled = ButtonStyle.ButtonVariantStyle(
            colors = ButtonDefaults.buttonColors().copy(containerColor = colors.primary),
            textStyle = outlinedTextStyle.copy(color = lightTextColor)
        ),
        chip = ButtonStyle.ChipButtonStyle(
            colors = paroolChipColors,
            textStyle = outlinedTextStyle
        ),
        shape = RoundedCornerShape(Size.x000)
    )

}

/**
 * Being private at top level, it does not clash with same-named helpers in sibling files of this
 * package.
 */
@Composable
private fun getLightFilterChipColors(): SelectableChipColors {
    return FilterChipDefaults.filterChipColors().copy(
        labelColor = AppLightColors.neutral_1000,
        selectedContainerColor = paroolLightColors.primary,
        selectedLabelColor = AppLightColors.neutral_100
    )
}

/**
 * Unlike the light helper, it also overrides the disabled label and disabled selected container
 * colors.
 */
@Composable
private fun getDarkFilterChipColors(): SelectableChipColors {
    return FilterChipDefaults.filterChipColors().copy(
        labelColor = AppDarkColors.neutral_1000,
        disabledLabelColor = AppDarkColors.neutral_600,
        disabledSelectedContainerColor = AppDarkColors.neutral_700,
        selectedContainerColor = paroolDarkColors.primary,
        selectedLabelColor = AppDarkColors.neutral_1000
    )
}
