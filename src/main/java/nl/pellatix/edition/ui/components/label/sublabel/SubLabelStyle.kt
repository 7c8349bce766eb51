/*
 * Builds the brand-specific styling of a sub-label: its text, typography and colour.
 * toSubLabelStyleableViewDataString wraps the raw sub-label and pairs it with toSubLabelStyle and
 * a colour. That colour defaults to subLabelTextColor. Each brand gets its own font family, weight
 * and size, and only Humo also sets a line height.
 */
package nl.pellatix.edition.ui.components.label.sublabel

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * foregroundColor defaults to subLabelTextColor of the same receiver brand, so callers pass it
 * only to override the brand colour.
 */
internal fun DpgBrand.toSubLabelStyleableViewDataString(
    subLabel: String,
    foregroundColor: ViewDataColor = subLabelTextColor()
): StyleableViewDataString = when (this) {
    DpgBrand.DeMorgen -> StyleableViewDataString(
        text = RawString(subLabel),
        style = toSubLabelStyle(),
        color = foregroundColor
    )

    // Humo and Volkskrant ask for uppercase through the string's styling option rather than
    // through the TextStyle; the other brands keep the text as given.
    DpgBrand.Humo -> StyleableViewDataString(
        text = RawString(
            subLabel,
            styling = ViewDataString.StylingOptions.Uppercase
        ),
        style = toSubLabelStyle(),
        color = foregroundColor
    )

    DpgBrand.Parool -> StyleableViewDataString(
        text = RawString(
            subLabel,
        ),
        style = toSubLabelStyle(),
        color = foregroundColor
    )

    DpgBrand.Trouw -> StyleableViewDataString(
        text = RawString(
            subLabel,
        ),
        style = toSubLabelStyle(),
        color = foregroundColor
    )

    DpgBrand.Volkskrant -> StyleableViewDataString(
        text = RawString(
            subLabel,
            styling = ViewDataString.StylingOptions.Uppercase
        ),
        style = toSubLabelStyle(),
        color = foregroundColor
    )
}

/**
 * Every branch wraps a single TextStyle in ResponsiveTextStyle. Volkskrant uses FontSize.X75, Humo
 * uses X100, and DeMorgen, Parool and Trouw share X90.
 */
internal fun DpgBrand.toSubLabelStyle(): ResponsiveTextStyle =
    when (this) {
        DpgBrand.DeMorgen -> ResponsiveTextStyle(
            TextStyle(
                fontSize = FontSize.X90,
                fontWeight = FontWeight.Light,
                fontFamily = AppFontFamily.DM.museo,
            )
        )

        // Humo is the only brand that sets lineHeight; the others leave it at the TextStyle
        // default.
        DpgBrand.Humo -> ResponsiveTextStyle(
            TextStyle(
                fontSize = FontSize.X100,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily.HM.swiss,
                lineHeight = LineHeight.X125,
            )
        )

        DpgBrand.Parool -> ResponsiveTextStyle(
            TextStyle(
                fontSize = FontSize.X90,
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily.PR.balto,
            )
        )

        DpgBrand.Trouw -> ResponsiveTextStyle(
            TextStyle(
                fontSize = FontSize.X90,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily.TR.graphik,
            )
        )

        DpgBrand.Volkskrant -> ResponsiveTextStyle(
            TextStyle(
                fontSize = FontSize.X75,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFontFamily.VK.benton,
            )
        )
    }

/**
 * Trouw takes both tones from AppLightColors, endeavour500 for light and endeavour200 for dark.
 * Every other brand uses neutral_1000 from the matching light or dark palette.
 */
internal fun DpgBrand.subLabelTextColor(): RawColor = when (this) {
    DpgBrand.Trouw -> RawColor(
        light = AppLightColors.endeavour500,
        dark = AppLightColors.endeavour200,
    )

    else -> RawColor(
        light = AppLightColors.neutral_1000,
        dark = AppDarkColors.neutral_1000,
    )
}
