/*
 * Supplies the radio colors and text styles of the preference row. The interface's default
 * radioButtonColor builds Material colors from four top-level palette pairs, and implementations
 * keep it unless they override it. The brand extensions give title and description styles that
 * PreferenceItem resolves per screen size.
 */
package nl.pellatix.edition.feature.settings.ui.component.preferenceitem

import androidx.compose.material3.RadioButtonColors
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataColor

interface PreferenceItemStyle{
    /**
     * A composable getter, so it can only be read during composition, and it builds new colors on
     * every read.
     */
    val radioButtonColor: RadioButtonColors
        @Composable
        get() = RadioButtonDefaults.colors(
            selectedColor = selectedColor(),
            unselectedColor = unselectedColor(),
            disabledSelectedColor = disabledSelectedColor(),
            disabledUnselectedColor = disabledUnselectedColor(),
        )
}

/**
 * Each RawColor pairs a light-palette color with a dark-palette color; selected is green in light
 * and neutral_1000 in dark.
 */
val selectedColor: ViewDataColor = RawColor(
    AppLightColors.green,
    AppDarkColors.neutral_1000,
)
val unselectedColor: ViewDataColor = RawColor(
    AppLightColors.neutral_500,
    AppDarkColors.neutral_500,
)
/**
 * Disabled selected and disabled unselected use the same neutral_300 in both palettes.
 */
val disabledSelectedColor: ViewDataColor = RawColor(
    AppLightColors.neutral_300,
    AppDarkColors.neutral_300,
)
val disabledUnselectedColor: ViewDataColor = RawColor(
    AppLightColors.neutral_300,
    AppDarkColors.neutral_300,
)

/**
 * The title is bold at x100 and the description normal at x90, both in the brand's primary family.
 */
internal fun DpgBrand.toTitleTextStyle() = ResponsiveTextStyle(
    TextStyle(
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFontFamily.primary(this),
    )
)

internal fun DpgBrand.toDescriptionTextStyle() = ResponsiveTextStyle(
    TextStyle(
        fontSize = FontSize.x90,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.primary(this),
    )
)
