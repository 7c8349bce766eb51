package nl.pellatix.edition.feature.component.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.toColorInt
import kotlin.math.abs
import nl.pellatix.common.extensions.isDarkModeEnabled

/**
 * Any string that toColorInt cannot parse gives null instead of an exception.
 */
fun String.toSafeComposeColor(): Color? {
    return try {
        Color(this.toColorInt())
    } catch (e: Exception) {
        // not a parsable color string
        null
    }
}

/**
 * A null or white background leaves the text colour unchanged. Otherwise a luminance difference of
 * 0.49 or less counts as too close. The dark mode colour is tried first, and if that fails the
 * original is inverted.
 */
fun fixTextColorWithBackground(textColor: Color, backgroundColor: Color?): Color {
    var currentTextColor = textColor
    if (backgroundColor != null && backgroundColor != Color.White) {
        val diff = colorLuminanceDiff(currentTextColor, backgroundColor)
        if (diff <= 0.49f) {
            // The colors are too similar, fix the text color
            val fixedColor = fixedDarkModeTextColor(currentTextColor)
            // In light mode fixedColor equals the input, so this repeats the first check and
            // always ends in inversion.
            if (colorLuminanceDiff(fixedColor, backgroundColor) <= 0.49f) {
                // The colors are likely unreadable,
                // further fix the text color by inverting it,
                // to force the color to have good contrast
                currentTextColor = getInvertedColor(currentTextColor)
            } else {
                // the fixed color is readable against the background
                currentTextColor = fixedColor
            }
        }
    }
    return currentTextColor
}

fun fixedDarkModeTextColor(
    lightModeColor: Color,
    darkModeColor: Color = Color("#DDDDDD".toColorInt())
): Color {
    return if (isDarkModeEnabled()) {
        darkModeColor
    } else {
        lightModeColor
    }
}

fun fixSpecificSubLabelColor(textColor: Color): Color {
    // Compared as packed ARGB ints, so only an exact match with this one colour is swapped.
    return if (isDarkModeEnabled() && textColor.toArgb() == Color("#005693".toColorInt()).toArgb()) {
        Color("#99BBD4".toColorInt())
    } else {
        // no need to fix
        textColor
    }
}

fun fixedBackgroundColor(backgroundColor: Color, textColor: Color?): Color {
    return if (backgroundColor != Color.White) {
        // Anything but white is replaced by the given color, or black when there is none
        textColor ?: Color.Black
    } else {
        // White stays white
        backgroundColor
    }
}

/**
 * Each channel runs from 0 to 1 and alpha is kept. For example, opaque red (1, 0, 0) becomes
 * opaque cyan (0, 1, 1).
 */
fun getInvertedColor(textColor: Color): Color {
    val invertedRed = 1 - textColor.red
    val invertedGreen = 1 - textColor.green
    val invertedBlue = 1 - textColor.blue
    val invertedAlpha = textColor.alpha
    return Color(invertedRed, invertedGreen, invertedBlue, invertedAlpha)
}

/**
 * Relative luminance lies in 0..1, so the result does too. Black against white gives 1.0.
 */
fun colorLuminanceDiff(colorA: Color, colorB: Color): Double {
    val luminanceA = ColorUtils.calculateLuminance(colorA.toArgb())
    val luminanceB = ColorUtils.calculateLuminance(colorB.toArgb())

    return abs(luminanceA - luminanceB)
}
