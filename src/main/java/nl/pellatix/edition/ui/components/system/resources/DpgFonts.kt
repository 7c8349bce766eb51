/*
 * Holds the Compose font families built from the app's bundled font files; each property is made
 * once, when the object is first used, and then shared. Most families hold a single face at one
 * weight, so text asking for another weight or style gets the closest face Compose can match in
 * that family.
 */
package nl.pellatix.edition.ui.components.system.resources

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import nl.pellatix.edition.R

/**
 * The font families of the design system, one per typeface, built from the app's font resources.
 * [AppFontFamily] picks from these per brand.
 */
object DpgFonts {
    val publicoHead = FontFamily(Font(R.font.publico_headline_black, FontWeight.Black))
    val publicoText = FontFamily(Font(R.font.publico_text_roman, FontWeight.Normal))
    val museo = FontFamily(Font(R.font.museo_sans_500, FontWeight.Medium))
    val brioni = FontFamily(Font(R.font.brioni_standard_light, FontWeight.Light))
    val graphik = FontFamily(Font(R.font.graphik_regular, FontWeight.Normal))
    /**
     * Two faces, so Normal and Bold text each get their own file.
     */
    val benton = FontFamily(
        Font(R.font.benton_sans_book, FontWeight.Normal),
        Font(R.font.benton_sans_bold, FontWeight.Bold),
    )
    /**
     * Four faces; italic exists only at normal weight, so bold italic text is matched from these.
     */
    val capitoliumHead = FontFamily(
        Font(R.font.capitoliumhead_light, FontWeight.Light),
        Font(R.font.capitoliumhead_regular, FontWeight.Normal),
        Font(R.font.capitoliumhead_italic, FontWeight.Normal, FontStyle.Italic),
        Font(R.font.capitoliumhead_bold, FontWeight.Bold),
    )
    val capitoliumNews = FontFamily(Font(R.font.capitoliumnews_regular, FontWeight.Normal))
    val balto = FontFamily(Font(R.font.balto_book, FontWeight.Normal))
    val quarto = FontFamily(Font(R.font.quarto_light, FontWeight.Light))
    val tiempos = FontFamily(Font(R.font.tiempos_text_regular, FontWeight.Normal))
    val swiss = FontFamily(Font(R.font.swiss721_condensed, FontWeight.Normal))
    val neue = FontFamily(Font(R.font.neue_haas_grotesk_text_pro_regular, FontWeight.Normal))
    val roboto = FontFamily(Font(R.font.roboto_regular, FontWeight.Normal))
}
