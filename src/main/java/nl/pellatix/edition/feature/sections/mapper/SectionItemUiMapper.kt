/*
 * Holds the brand-specific text styles and letter-case options for section lists. Both row styles
 * start from one base style (size x100, normal weight, left aligned, line height x125) and copy
 * only the fields a brand changes, so every other field keeps its base value. The header style
 * stands apart and uses Roboto for every brand.
 */
package nl.pellatix.edition.feature.sections.mapper

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Regular rows. Volkskrant and DeMorgen switch to Light weight, while Humo, Parool and Trouw keep
 * Normal and only change font family. Only Volkskrant also tightens the line height to x115.
 * Inside run, this is the TextStyle, so the labelled this@ is needed to reach the brand.
 */
internal fun DpgBrand.getSectionTextStyle() =
    getDefaultStyle().run {
        when (this@getSectionTextStyle) {
            DpgBrand.Volkskrant -> copy(
                fontWeight = FontWeight.Light,
                fontFamily = AppFontFamily.VK.capitoliumHead,
                lineHeight = LineHeight.x115,
            )

            DpgBrand.DeMorgen -> copy(
                fontWeight = FontWeight.Light,
                fontFamily = AppFontFamily.DM.museo,
            )

            DpgBrand.Humo -> copy(
                fontFamily = AppFontFamily.HM.neue,
            )

            DpgBrand.Parool -> copy(
                fontFamily = AppFontFamily.PR.balto,
            )

            DpgBrand.Trouw -> copy(
                fontFamily = AppFontFamily.TR.graphik,
            )
        }
    }

/**
 * Emphasised rows: Bold for Volkskrant and Humo, SemiBold for the other three. Used for every
 * featured row, for emphasised feeds and for top-level overviews.
 */
internal fun DpgBrand.getSectionTextStyleEmphasised() =
    getDefaultStyle().run {
        when (this@getSectionTextStyleEmphasised) {
            DpgBrand.Volkskrant -> copy(
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily.VK.capitoliumHead,
                lineHeight = LineHeight.x115,
            )

            DpgBrand.DeMorgen -> copy(
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily.DM.museo,
            )

            DpgBrand.Humo -> copy(
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamily.HM.neue,
            )

            DpgBrand.Parool -> copy(
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily.PR.balto,
            )

            DpgBrand.Trouw -> copy(
                fontWeight = FontWeight.SemiBold,
                fontFamily = AppFontFamily.TR.graphik,
            )
        }
    }

/**
 * Each call builds a new TextStyle that the brand functions then copy.
 */
private fun getDefaultStyle() =
    TextStyle(
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Normal,
        textAlign = TextAlign.Left,
        lineHeight = LineHeight.x125,
    )

/**
 * Not based on getDefaultStyle: it is smaller (x80), has line height x100 and uses the same font
 * for every brand.
 */
fun getSectionsHeaderStyle() =
    TextStyle(
        fontSize = FontSize.x80,
        fontWeight = FontWeight.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        textAlign = TextAlign.Left,
        lineHeight = LineHeight.x100,
    )

/**
 * Only Trouw lowercases top-level section titles; the other brands show them as received.
 */
fun DpgBrand.getSectionStyling(): ViewDataString.StylingOptions =
    when (this@getSectionStyling) {
        DpgBrand.Volkskrant -> ViewDataString.StylingOptions.None
        DpgBrand.DeMorgen -> ViewDataString.StylingOptions.None
        DpgBrand.Humo -> ViewDataString.StylingOptions.None
        DpgBrand.Parool -> ViewDataString.StylingOptions.None
        DpgBrand.Trouw -> ViewDataString.StylingOptions.Lowercase
    }

/**
 * Used for nested rows. Its mapping is the same as getSectionStyling today, but the two are
 * separate, so changing one does not change the other.
 */
fun DpgBrand.getSubSectionStyling() =
    when (this@getSubSectionStyling) {
        DpgBrand.Volkskrant -> ViewDataString.StylingOptions.None
        DpgBrand.DeMorgen -> ViewDataString.StylingOptions.None
        DpgBrand.Humo -> ViewDataString.StylingOptions.None
        DpgBrand.Parool -> ViewDataString.StylingOptions.None
        DpgBrand.Trouw -> ViewDataString.StylingOptions.Lowercase
    }
