/*
 * Maps each DpgBrand to the text styles for live blog moment titles and footers. Both functions
 * start from a Roboto base style and swap in the brand's font family, while Humo keeps the base
 * unchanged.
 */
package nl.pellatix.edition.overview.presentation.blocks.liveblog

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

internal fun DpgBrand.toLiveBlogMomentTitleStyle(): ResponsiveTextStyle {
    val baseStyle = TextStyle(
        fontSize = FontSize.X90,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.X140
    )
    return when (this) {
        // De Morgen also lowers the weight from Normal to Light.
        DpgBrand.DeMorgen -> ResponsiveTextStyle(
            baseStyle.copy(fontWeight = FontWeight.Light, fontFamily = AppFontFamily.DM.museo)
        )
        DpgBrand.Parool -> ResponsiveTextStyle(baseStyle.copy(fontFamily = AppFontFamily.PR.balto))
        // Volkskrant and Trouw build a fresh TextStyle rather than copying the base, so only the
        // font family is set and size, weight and line height stay unspecified.
        DpgBrand.Volkskrant -> ResponsiveTextStyle(TextStyle(fontFamily = AppFontFamily.VK.benton))
        DpgBrand.Trouw -> ResponsiveTextStyle(TextStyle(fontFamily = AppFontFamily.TR.graphik))
        DpgBrand.Humo -> ResponsiveTextStyle(baseStyle)
    }
}

internal fun DpgBrand.toLiveBlogMomentFooterStyle(): ResponsiveTextStyle {
    // The footer base is bold and underlined and sets no line height, unlike the title base.
    val baseStyle = TextStyle(
        fontSize = FontSize.X90,
        fontWeight = FontWeight.Bold,
        fontFamily = AppFontFamily.Unbranded.roboto,
        textDecoration = TextDecoration.Underline
    )
    // Here every brand copies the base, so all keep its size, bold weight and underline.
    return when (this) {
        DpgBrand.DeMorgen -> ResponsiveTextStyle(baseStyle.copy(fontFamily = AppFontFamily.DM.museo))
        DpgBrand.Parool -> ResponsiveTextStyle(baseStyle.copy(fontFamily = AppFontFamily.PR.balto))
        DpgBrand.Volkskrant -> ResponsiveTextStyle(baseStyle.copy(fontFamily = AppFontFamily.VK.benton))
        DpgBrand.Trouw -> ResponsiveTextStyle(baseStyle.copy(fontFamily = AppFontFamily.TR.graphik))
        DpgBrand.Humo -> ResponsiveTextStyle(baseStyle)
    }
}
