/*
 * Builds a one-font family from an optional font resource id, or returns the given default when
 * the id is null.
 */
package nl.garnolin.mcdpg.amalia.destination.games.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

class FontFamilyFactory {
  fun create(resId: Int?, default: FontFamily): FontFamily {
    return resId?.let { FontFamily(Font(it)) } ?: default
  }
}
