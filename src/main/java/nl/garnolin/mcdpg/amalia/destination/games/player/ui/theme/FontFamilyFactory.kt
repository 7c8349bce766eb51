/*
 * Wraps a font resource in a FontFamily, falling back to the given default when the id is null.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.theme

import androidx.annotation.FontRes
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

class FontFamilyFactory {
    fun create(@FontRes resId: Int?, default: FontFamily): FontFamily {
        return resId?.let { FontFamily(Font(it)) } ?: default
    }
}
