/*
 * Maps a font id, a numeric weight and a style string to a bundled font resource. When no mapping
 * fits, it logs a warning and returns null, so callers must handle null.
 */
package nl.pellatix.edition

import be.pellatix.android.news.mobilevk.R

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

internal class FontProviderImpl : FontsProvider {
    override fun selectFont(id: Int, weight: Int, fontStyle: String): Int? {
        // Only the exact string "italic" counts as italic; any other value, such as "Italic",
        // selects an upright face.
        val isItalic = (fontStyle == "italic")
        return when (id) {
            // Id 1 ignores style and uses three weight bands; for example, weight 450 falls in
            // 300..599 and gives book. Weight 0, negatives and anything above 1000 reach the error
            // branch.
            1 -> when {
                weight in 1..299 -> R.font.benton_sans_light
                weight in 300..599 -> R.font.benton_sans_book
                weight in 600..1_000 -> R.font.benton_sans_bold
                else -> logNoFontError(id, weight, fontStyle)
            }
            // Id 2 splits by weight band and italic flag; for example, weight 700 with "italic"
            // gives bolditalic. Its lightest band runs to 399, not to 299 as for id 1.
            2 -> when {
                weight in 1..399 && !isItalic -> R.font.capitoliumhead_light
                weight in 1..399 && isItalic -> R.font.capitoliumhead_lightitalic
                weight in 400..599 && !isItalic -> R.font.capitoliumhead_regular
                weight in 400..599 && isItalic -> R.font.capitoliumhead_italic
                weight in 600..1_000 && !isItalic -> R.font.capitoliumhead_bold
                weight in 600..1_000 && isItalic -> R.font.capitoliumhead_bolditalic
                else -> logNoFontError(id, weight, fontStyle)
            }
            else -> logNoFontError(id, weight, fontStyle)
        }
    }

    private fun logNoFontError(id: Int, weight: Int, fontStyle: String): Int? {
        // The warning is written only when a logger is set; either way the result is null.
        Tolbaaken.logger?.let {
            Tolbaaken.log(message = "unknown font with id $id, weight $weight and style $fontStyle", logLevel = TolbaakenLogLevel.Warn)
        }
        return null
    }

    companion object
}
