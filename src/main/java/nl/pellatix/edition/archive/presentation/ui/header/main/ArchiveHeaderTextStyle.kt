/*
 * Picks a base text style for each brand and derives the archive title style from it. The title
 * style copies that base, keeping its font family and line height, and overrides size to X90 and
 * weight to W700. Only the compact variant of ResponsiveTextStyle is filled.
 */
package nl.pellatix.edition.archive.presentation.ui.header.main

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle

internal fun DpgBrand.getDefaultTextStyle(): TextStyle {
    return when (this) {
        // De Morgen alone uses the lighter W300 weight, and the other brands use W400. All brands
        // share LineHeight.X125. The when has no else branch, so a new brand value needs its own
        // branch here before this compiles.
        DpgBrand.DeMorgen -> TextStyle(fontWeight = FontWeight.W300 ,fontFamily = AppFontFamily.DM.museo, lineHeight = LineHeight.X125)
        DpgBrand.Volkskrant -> TextStyle(fontWeight = FontWeight.W400 ,fontFamily = AppFontFamily.VK.benton, lineHeight = LineHeight.X125)
        DpgBrand.Trouw -> TextStyle(fontWeight = FontWeight.W400 ,fontFamily = AppFontFamily.TR.graphik, lineHeight = LineHeight.X125)
        DpgBrand.Parool -> TextStyle(fontWeight = FontWeight.W400 ,fontFamily = AppFontFamily.PR.balto, lineHeight = LineHeight.X125)
        DpgBrand.Humo -> TextStyle(fontWeight = FontWeight.W400 ,fontFamily = AppFontFamily.HM.neue, lineHeight = LineHeight.X125)
    }
}

/**
 * The W700 set here replaces the brand weight from getDefaultTextStyle, so De Morgen's W300 never
 * reaches the title.
 */
internal fun DpgBrand.getArchiveTitleStyle(): ResponsiveTextStyle {
    return ResponsiveTextStyle(
        compact = getDefaultTextStyle().copy(
            fontSize = FontSize.X90,
            fontWeight = FontWeight.W700
        )
    )
}
