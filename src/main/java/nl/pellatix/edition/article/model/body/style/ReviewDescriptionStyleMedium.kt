/*
 * Provides the tablet-width review description for each brand. All entries are FontStyle.Normal
 * and five of the six use FontSize.x150, while line heights vary between x125, x140 and x150.
 */
package nl.pellatix.edition.article.model.body.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * The medium-width (tablet) counterparts of [ReviewDescriptionStyleCompact]: the same families, weights and line
 * heights, one font size step larger.
 */
object ReviewDescriptionStyleMedium {

    /**
     * DeMorgen is the only Light entry; every other entry is FontWeight.Normal.
     */
    val DeMorgen = TextStyle(
        fontSize = FontSize.x150,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.DM.museo,
        lineHeight = LineHeight.x125,
    )

    val Humo = TextStyle(
        fontSize = FontSize.x150,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.HM.neue,
        lineHeight = LineHeight.x125,
    )

    /**
     * Parool is the one entry off the shared size, using FontSize.x200 instead of x150.
     */
    val Parool = TextStyle(
        fontSize = FontSize.x200,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.PR.balto,
        lineHeight = LineHeight.x125,
    )

    /**
     * Trouw alone uses LineHeight.x150. Volkskrant and Neutral use x140, and DeMorgen, Humo and
     * Parool use x125.
     */
    val Trouw = TextStyle(
        fontSize = FontSize.x150,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = LineHeight.x150,
    )

    val Volkskrant = TextStyle(
        fontSize = FontSize.x150,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.VK.benton,
        lineHeight = LineHeight.x140,
    )

    val Neutral = TextStyle(
        fontSize = FontSize.x150,
        fontWeight = FontWeight.Normal,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x140,
    )
}
