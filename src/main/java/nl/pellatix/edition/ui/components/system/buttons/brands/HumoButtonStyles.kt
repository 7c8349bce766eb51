/*
 * Builds the Humo button styling from the passed palette and the current dark-mode flag. It is
 * laid out like the DeMorgen builder, but it uses the brioni font and Size.x700 corners. Its
 * filled text is neutral_100 in both modes. Dark chips are selected with the link color instead of
 * the primary color. The private helpers below share their names with the DeMorgen file, but being
 * private they stay local to this file.
 */
package nl.pellatix.edition.ui.components.system.buttons.brands

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.LocalDarkMode
import nl.pellatix.edition.ui.components.system.buttons.model.ButtonStyle
import nl.pellatix.edition.ui.components.system.buttons.model.ButtonStyle.ButtonVariantStyle
import nl.pellatix.edition.ui.components.system.buttons.model.ButtonStyle.ChipButtonStyle
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.Colors
import nl.pellatix.edition.ui.components.system.colors.brands.humoDarkColors
import nl.pellatix.edition.ui.components.system.colors.brands.humoLightColors
import nl.pellatix.edition.ui.components.system.dimensions.Size

@Composable
fun humoButtonStyles(colors: Colors): ButtonStyle {
	// The one dark-mode read used for all of the choices below.
	val isDarkMode = LocalDarkMode.current
	val filterChipColors: SelectableChipColors = if (isDarkMode) {
		getDarkFilterChipColors()
	} else {
		getLightFilterChipColors()
	}

	// Unlike DeMorgen, both modes use neutral_100, each taken from its own palette.
	val buttonTextColor = if (isDarkMode) {
		AppDarkColors.neutral_100
	} else {
		AppLightColors.neutral_100
	}

	val outLineButtonTextColor = if (isDarkMode) {
		AppDarkColors.neutral_1000
	} else {
		AppLightColors.neutral_1000
	}

	val fontFamily = AppFontFamily.HM.brioni

	// Left Unspecified so that the outline and filled copies add their own colors. The chip uses
	// it as is.
	val baseButtonTextStyle = TextStyle(
		color = Color.Unspecified,
		fontSize = FontSize.x80,
		fontWeight = FontWeight.Normal,
		fontFamily = fontFamily,
		lineHeight = LineHeight.x100,
	)

	return ButtonStyle(
		outline = ButtonVariantStyle(
			colors = ButtonDefaults.outlinedButtonColors(),
			textStyle = baseButtonTextStyle.copy(color = outLineButtonTextColor),
		),
		filled = ButtonVariantStyle(
			colors = ButtonDefaults.buttonColors().copy(
				containerColor = colors.primary,
			),
			textStyle = baseButtonTextStyle.copy(
				color = buttonTextColor,
			),
		),

		chip = ChipButtonStyle(filterChipColors, baseButtonTextStyle),
		shape = RoundedCornerShape(Size.x700),
	)
}

/**
 * Composable because filterChipColors() reads the theme. Disabled colors keep their defaults in
 * light mode.
 */
@Composable
private fun getLightFilterChipColors(): SelectableChipColors {
	return FilterChipDefaults.filterChipColors().copy(
		selectedLabelColor = AppLightColors.neutral_100,
		selectedContainerColor = humoLightColors.primary,
		labelColor = AppLightColors.neutral_1000,
	)
}

/**
 * Selected chips use humoDarkColors.linkPrimary, not primary, and this variant also overrides both
 * disabled colors.
 */
@Composable
private fun getDarkFilterChipColors(): SelectableChipColors {
	return FilterChipDefaults.filterChipColors().copy(
		selectedLabelColor = AppDarkColors.neutral_1000,
		selectedContainerColor = humoDarkColors.linkPrimary,
		labelColor = AppDarkColors.neutral_1000,
		disabledLabelColor = AppDarkColors.neutral_600,
		disabledSelectedContainerColor = AppDarkColors.neutral_700,
	)
}
