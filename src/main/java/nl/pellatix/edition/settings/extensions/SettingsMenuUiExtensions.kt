/*
 * Maps a DpgBrand to the text color and Compose text styles used on the settings screen. Each
 * branded function picks a font family, weight and line height per brand in a when expression, and
 * the three item and header styles then force left alignment with copy so every brand gets it.
 * getSettingsSectionHeaderStyle ignores the brand, and getSettingsDescriptionStyle takes its font
 * from AppFontFamily.primary, so those two skip the per-brand table and set no alignment. The
 * functions share no state, so each call builds a new value and they can be called in any order.
 */
package nl.pellatix.edition.settings.extensions

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.viewdata.RawColor

/**
 * Returns a light and a dark color as a pair, so the caller chooses by theme. For example, Parool
 * gets neutral_800 in both themes and Humo gets neutral_900.
 */
fun getSettingsHeaderTextColor(brand: DpgBrand): RawColor {
    // The when has no else branch, so a new DpgBrand value must be given a branch here before this
    // compiles; the same holds for the other branded functions below.
    return when (brand) {
        DpgBrand.Trouw,
        DpgBrand.Parool,
        -> RawColor(
            light = AppLightColors.neutral_800,
            dark = AppDarkColors.neutral_800,
        )

        DpgBrand.DeMorgen,
        DpgBrand.Humo,
        DpgBrand.Volkskrant,
        -> RawColor(
            light = AppLightColors.neutral_900,
            dark = AppDarkColors.neutral_900,
        )
    }
}

/**
 * Every brand uses FontSize.x80 here, so the brands differ only in font family and in weight,
 * which is W300 for Parool and Humo and W400 for the rest.
 */
fun getSettingsHeaderStyle(brand: DpgBrand): TextStyle {
    return when (brand) {
        DpgBrand.Trouw -> {
            TextStyle(
                fontSize = FontSize.x80,
                fontWeight = FontWeight.W400,
                fontFamily = AppFontFamily.TR.graphik,
            )
        }

        DpgBrand.Parool -> {
            TextStyle(
                fontSize = FontSize.x80,
                fontWeight = FontWeight.W300,
                fontFamily = AppFontFamily.PR.balto,
            )
        }

        // Volkskrant is the only header branch that sets a line height; the other branches leave
        // it unset.
        DpgBrand.Volkskrant -> {
            TextStyle(
                fontSize = FontSize.x80,
                fontWeight = FontWeight.W400,
                fontFamily = AppFontFamily.VK.benton,
                lineHeight = LineHeight.x100,
            )
        }

        DpgBrand.DeMorgen -> {
            TextStyle(
                fontSize = FontSize.x80,
                fontWeight = FontWeight.W400,
                fontFamily = AppFontFamily.DM.museo,
            )
        }

        DpgBrand.Humo -> {
            TextStyle(
                fontSize = FontSize.x80,
                fontWeight = FontWeight.W300,
                fontFamily = AppFontFamily.HM.neue,
            )
        }
    }.copy(
        textAlign = TextAlign.Left,
    )
}

/**
 * Titles are one size step up, at FontSize.x90. Trouw and Parool use weight W600 and the other
 * brands use W700.
 */
fun getSettingItemTitleStyle(brand: DpgBrand): TextStyle {
    return when (brand) {
        DpgBrand.Trouw -> {
            TextStyle(
                fontSize = FontSize.x90,
                fontWeight = FontWeight.W600,
                fontFamily = AppFontFamily.TR.graphik,
                lineHeight = LineHeight.x100,
            )
        }

        DpgBrand.Parool -> {
            TextStyle(
                fontSize = FontSize.x90,
                fontWeight = FontWeight.W600,
                fontFamily = AppFontFamily.PR.balto,
                lineHeight = LineHeight.x100,
            )
        }

        // Volkskrant uses LineHeight.x150 for titles, while every other brand uses x100.
        DpgBrand.Volkskrant -> {
            TextStyle(
                fontSize = FontSize.x90,
                fontWeight = FontWeight.W700,
                fontFamily = AppFontFamily.VK.benton,
                lineHeight = LineHeight.x150,
            )
        }

        DpgBrand.DeMorgen -> {
            TextStyle(
                fontSize = FontSize.x90,
                fontWeight = FontWeight.W700,
                fontFamily = AppFontFamily.DM.museo,
                lineHeight = LineHeight.x100,
            )
        }

        DpgBrand.Humo -> {
            TextStyle(
                fontSize = FontSize.x90,
                fontWeight = FontWeight.W700,
                fontFamily = AppFontFamily.HM.neue,
                lineHeight = LineHeight.x100,
            )
        }
    }.copy(
        textAlign = TextAlign.Left,
    )
}

/**
 * Only the font family and the line height change by brand here; size x80 and weight W400 are the
 * same for all brands.
 */
fun getSettingItemDescriptionStyle(brand: DpgBrand): TextStyle {
    return when (brand) {
        DpgBrand.Trouw -> {
            TextStyle(
                fontSize = FontSize.x80,
                fontWeight = FontWeight.W400,
                fontFamily = AppFontFamily.TR.graphik,
                lineHeight = LineHeight.x100,
            )
        }

        DpgBrand.Parool -> {
            TextStyle(
                fontSize = FontSize.x80,
                fontWeight = FontWeight.W400,
                fontFamily = AppFontFamily.PR.balto,
                lineHeight = LineHeight.x100,
            )
        }

        // Volkskrant again gets the taller line height, x140 against x100 for the others.
        DpgBrand.Volkskrant -> {
            TextStyle(
                fontSize = FontSize.x80,
                fontWeight = FontWeight.W400,
                fontFamily = AppFontFamily.VK.benton,
                lineHeight = LineHeight.x140,
            )
        }

        DpgBrand.DeMorgen -> {
            TextStyle(
                fontSize = FontSize.x80,
                fontWeight = FontWeight.W400,
                fontFamily = AppFontFamily.DM.museo,
                lineHeight = LineHeight.x100,
            )
        }

        DpgBrand.Humo -> {
            TextStyle(
                fontSize = FontSize.x80,
                fontWeight = FontWeight.W400,
                fontFamily = AppFontFamily.HM.neue,
                lineHeight = LineHeight.x100,
            )
        }
    }.copy(
        textAlign = TextAlign.Left,
    )
}

/**
 * Uses Roboto whatever the brand, and has no textAlign copy, unlike the branded styles above.
 */
fun getSettingsSectionHeaderStyle(): TextStyle = TextStyle(
    fontSize = FontSize.x80,
    fontWeight = FontWeight.W400,
    fontFamily = AppFontFamily.Unbranded.roboto,
    lineHeight = LineHeight.x100,
)

/**
 * Unlike getSettingItemDescriptionStyle, this uses weight W300 and LineHeight.x140 for every
 * brand, and it gets the font from AppFontFamily.primary instead of a per-brand branch.
 */
fun getSettingsDescriptionStyle(brand: DpgBrand): TextStyle {
    return TextStyle(
        fontSize = FontSize.x80,
        fontWeight = FontWeight.W300,
        fontFamily = AppFontFamily.primary(brand),
        lineHeight = LineHeight.x140,
    )
}
