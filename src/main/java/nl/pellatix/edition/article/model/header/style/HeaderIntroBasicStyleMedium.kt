/*
 * Sets the tablet-width intro text for five brands and has no Neutral entry.
 * HeaderIntroNeutralStyleMedium supplies the roboto version.
 */
package nl.pellatix.edition.article.model.header.style

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight

/**
 * internal limits these styles to code in the same module. The modifier still applies to the
 * object below even with the KDoc placed between them.
 */
internal /**
 * The medium-width (tablet) counterparts of [HeaderIntroBasicStyleCompact]: the same families, weights and line
 * heights, one font size step larger.
 */
object HeaderIntroBasicStyleMedium {

    /**
     * DeMorgen stands apart, using Bold, FontSize.x300, LineHeight.x130 and the publicoText
     * family. Humo, Parool, Trouw and Volkskrant all share Light, x450 and x115.
     */
    val DeMorgen = TextStyle(
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.DM.publicoText,
        lineHeight = LineHeight.x130,
    )

    val Humo = TextStyle(
        fontSize = FontSize.x450,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.HM.brioni,
        lineHeight = LineHeight.x115,
    )

    val Parool = TextStyle(
        fontSize = FontSize.x450,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.PR.balto,
        lineHeight = LineHeight.x115,
    )

    val Trouw = TextStyle(
        fontSize = FontSize.x450,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = LineHeight.x115,
    )

    /**
     * Volkskrant uses VK.capitoliumHead for the intro, not the VK.benton family of its body
     * styles.
     */
    val Volkskrant = TextStyle(
        fontSize = FontSize.x450,
        fontWeight = FontWeight.Light,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.VK.capitoliumHead,
        lineHeight = LineHeight.x115,
    )
}
