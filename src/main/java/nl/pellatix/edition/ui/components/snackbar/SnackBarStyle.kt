/*
 * Holds the snackbar colours and text styles. The element colour is private and feeds both text
 * styles. Colours are RawColor light and dark pairs, resolved inside composition through the
 * imported invoke.
 */
package nl.pellatix.edition.ui.components.snackbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.viewdata.RawColor

/** Globals and (re)usable styles for [SnackBar] */
private val snackBarElementsColor = RawColor(
light = AppLightColors.neutral_100,
dark = AppDarkColors.neutral_100,
)

/**
 * Background colour for the snackbar itself, taken from the opposite end of the neutral scale to
 * the text colour.
 */
val snackBarContainerColor = RawColor(
    light = AppLightColors.neutral_1000,
    dark = AppDarkColors.neutral_1000
)

@Composable
fun getSnackBarTextStyle() = TextStyle(
    color = snackBarElementsColor(),
    fontSize = FontSize.x90,
    fontFamily = AppFontFamily.Unbranded.roboto,
)

/**
 * Same as the message style but bold, so the action stands out.
 */
@Composable
fun getSnackBarActionButtonStyle() = TextStyle(
    color = snackBarElementsColor(),
    fontSize = FontSize.x90,
    fontFamily = AppFontFamily.Unbranded.roboto,
    fontWeight = FontWeight.Bold
)
