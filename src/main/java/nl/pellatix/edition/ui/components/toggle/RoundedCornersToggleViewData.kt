/*
 * Holds what a two-option toggle shows: the pair of styled option texts, which option is selected
 * (the first by default) and four colors, each of which falls back to one of the top-level
 * RawColor defaults below, each defined by a light and a dark color.
 */
package nl.pellatix.edition.ui.components.toggle

import androidx.compose.ui.graphics.Color
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor

/**
 * [options] - the two option texts with their style.
 * [selectedOption] - the option that is selected
 * [colors] - colors of underlying components
 * */
data class RoundedCornersToggleViewData(
    val options: Pair<StyleableViewDataString, StyleableViewDataString>,
    val selectedOption: ToggleSelection = ToggleSelection.First,
    val colors: Colors = Colors()
) {

    /**
     * Typed as ViewDataColor, so a caller can override any single color while the others keep the
     * defaults below.
     */
    data class Colors(
        val selectedTextColor: ViewDataColor = defaultSelectedTextColor,
        val notSelectedTextColor: ViewDataColor = defaultNotSelectedTextColor,
        val backgroundColor: ViewDataColor = defaultBackgroundColor,
        val activeColor: ViewDataColor = defaultActiveColor
    )
}

/**
 * The light value is a fixed ARGB literal; the dark value comes from the app's dark palette.
 */
val defaultBackgroundColor = RawColor(
    light = Color(0xFFF2F2F2),
    dark = AppDarkColors.neutral_500
)

val defaultActiveColor = RawColor(
    light = Color.White,
    dark = AppDarkColors.neutral_1000
)

val defaultSelectedTextColor = RawColor(
    light = AppLightColors.neutral_1000,
    dark = Color.Black
)

val defaultNotSelectedTextColor = RawColor(
    light = AppLightColors.neutral_900,
    dark = AppDarkColors.neutral_1000
)
