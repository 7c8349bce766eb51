/*
 * Holds fixed compact-size title text styles for editorial tips, one per brand.
 * toEditorialTipsTitleStyle reads them together with the matching medium styles.
 */
package nl.pellatix.edition.article.model.body

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.AppFontFamily

object EditorialTipsTitleStyleCompact {
    /**
     * Every style here uses LineHeight.x125, so only size, weight, font style and family vary
     * between brands.
     */
    val DeMorgen = TextStyle(
        fontSize = FontSize.x250,
        fontWeight = FontWeight.Black,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.DM.museo,
        lineHeight = LineHeight.x125,
    )

    /**
     * Humo shares size x250 with DeMorgen and Trouw but uses a different weight and font.
     */
    val Humo = TextStyle(
        fontSize = FontSize.x250,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.HM.neue,
        lineHeight = LineHeight.x125,
    )

    /**
     * Parool alone is italic and uses a numeric weight of 450, between Compose's Normal (400) and
     * Medium (500).
     */
    val Parool = TextStyle(
        fontSize = FontSize.x500,
        fontWeight = FontWeight(450),
        fontStyle = FontStyle.Italic,
        fontFamily = AppFontFamily.PR.quarto,
        lineHeight = LineHeight.x125,
    )

    val Trouw = TextStyle(
        fontSize = FontSize.x250,
        fontWeight = FontWeight.SemiBold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.TR.graphik,
        lineHeight = LineHeight.x125,
    )

    /**
     * Volkskrant alone uses FontSize.x100.
     */
    val Volkskrant = TextStyle(
        fontSize = FontSize.x100,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.VK.benton,
        lineHeight = LineHeight.x125,
    )

    /**
     * Used for ArticleBrand.Neutral; it is the only style with the unbranded Roboto family.
     */
    val Neutral = TextStyle(
        fontSize = FontSize.x300,
        fontWeight = FontWeight.Bold,
        fontStyle = FontStyle.Normal,
        fontFamily = AppFontFamily.Unbranded.roboto,
        lineHeight = LineHeight.x125,
    )
}
