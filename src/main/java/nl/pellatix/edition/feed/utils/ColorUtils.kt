/*
 * Extension helpers that turn hex strings into Compose colors, or null when parsing throws, and
 * swap a color for a replacement in dark mode, optionally only over a background whose luminance
 * is below 0.5.
 */
package nl.pellatix.edition.feed.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import nl.pellatix.common.extensions.isDarkModeEnabled

fun String.toSafeComposeColor(): Color? {
    return try {
        Color(android.graphics.Color.parseColor(this))
    } catch (e: Exception) {
        null
    }
}

fun Color.fixedColor(
    invertedColor: Color = Color(android.graphics.Color.parseColor("#DDDDDD")),
    backgroundColor: Color? = null
): Color {

    // All three conditions must hold; with no background, a light background, or dark mode off,
    // the original color is kept.
    return if (backgroundColor != null && backgroundColor.colorIsDark() && isDarkModeEnabled()) {
        invertedColor
    } else {
        this
    }
}

fun Color.fixedDarkModeColor(
    invertedColor: Color = Color(android.graphics.Color.parseColor("#DDDDDD"))
): Color {
    return if (isDarkModeEnabled()) {
        invertedColor
    } else {
        this
    }
}

fun Color.colorIsDark() = ColorUtils.calculateLuminance(this.toArgb()) < 0.50
