/*
 * Defines this brand's font families and the default text style the theme uses. Benton Sans maps
 * bold and normal weights to bundled font files, while Capitolium head adds light and italic
 * variants and is used by other styles such as the toolbar title.
 */
package nl.pellatix.edition.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import be.pellatix.android.news.mobilevk.R

object VolkskrantWhiteLabelStyles : DpgTheme.DefaultStyles {
    /**
     * Being a getter rather than a stored value, this builds a new FontFamily on every read.
     */
    val bentonSansFontFamily: FontFamily
        get() = FontFamily(
            Font(R.font.benton_sans_bold, FontWeight.Bold),
            Font(R.font.benton_sans_book, FontWeight.Normal)
        )

    val capitoliumHeadFontFamily: FontFamily
        get() = FontFamily(
            Font(R.font.capitoliumhead_light, FontWeight.Light),
            Font(R.font.capitoliumhead_regular, FontWeight.Normal),
            Font(R.font.capitoliumhead_italic, FontWeight.Normal, FontStyle.Italic),
            Font(R.font.capitoliumhead_bold, FontWeight.Bold)
        )

    /**
     * Combines the default text color resource with Benton Sans, so requested weights other than
     * bold or normal are matched to the closest of those two fonts.
     */
    override val defaultFont: TextStyle
        @Composable get() = TextStyle(color = colorResource(R.color.default_text_color), fontFamily = bentonSansFontFamily)

}
