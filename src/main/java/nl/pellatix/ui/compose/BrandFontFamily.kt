/*
 * Defines two font families from bundled font resources, so Compose can choose the file matching
 * the requested weight and style.
 */
package nl.pellatix.ui.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import nl.pellatix.ui.R

object BrandFontFamily {
    val bentonSans = FontFamily(
        Font(R.font.benton_sans_bold, FontWeight.Bold),
        Font(R.font.benton_sans_book, FontWeight.Normal)
    )

    /**
     * The regular and italic files share Normal weight and differ only by style.
     */
    val capitoliumHead = FontFamily(
        Font(R.font.capitoliumhead_light, FontWeight.Light),
        Font(R.font.capitoliumhead_regular, FontWeight.Normal),
        Font(R.font.capitoliumhead_italic, FontWeight.Normal, FontStyle.Italic),
        Font(R.font.capitoliumhead_bold, FontWeight.Bold)
    )
}
