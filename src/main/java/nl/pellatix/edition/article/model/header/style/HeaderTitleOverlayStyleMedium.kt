/*
 * Provides tablet-width headline styles for the overlay header, per brand. Most sizes are smaller
 * than in the opinion variant, for example Humo X500 against X700 and Parool X700 against X900.
 */
package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * The medium-width (tablet) counterparts of [HeaderTitleOverlayStyleCompact]: the same families, weights and line
 * heights, one font size step larger.
 */
object HeaderTitleOverlayStyleMedium {
    /**
     * DeMorgen, Trouw and Volkskrant share FontSize.X600 with LineHeight.X115.
     */
    val DeMorgen = TextStyle(
        fontFamily = AppFontFamily.DM.publicoHead,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Black,
        fontSize = FontSize.X600,
        lineHeight = LineHeight.X115,
    )

    val Humo: TextStyle = TextStyle(
        fontFamily = AppFontFamily.HM.neue,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Bold,
        fontSize = FontSize.X500,
        lineHeight = LineHeight.X115,
    )

    /**
     * Parool alone uses LineHeight.X100, paired with PR.quarto Light at X700.
     */
    val Parool: TextStyle = TextStyle(
        fontFamily = AppFontFamily.PR.quarto,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Light,
        fontSize = FontSize.X700,
        lineHeight = LineHeight.X100,
    )

    val Trouw: TextStyle = TextStyle(
        fontFamily = AppFontFamily.TR.graphik,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Light,
        fontSize = FontSize.X600,
        lineHeight = LineHeight.X115,
    )

    /**
     * Volkskrant is the only FontWeight.Normal entry. Humo is Bold, DeMorgen Black, and Parool and
     * Trouw Light.
     */
    val Volkskrant: TextStyle = TextStyle(
        fontFamily = AppFontFamily.VK.capitoliumHead,
        fontStyle = FontStyle.Normal,
        fontWeight = FontWeight.Normal,
        fontSize = FontSize.X600,
        lineHeight = LineHeight.X115,
    )
}
