package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.util

import android.graphics.Bitmap

/**
 * Compares two bitmaps pixel by pixel.
 * Returns the fraction of differing pixels, between 0 and 1, 0 is completely equal, 1 is not equal at all.
 *
 */
internal fun Bitmap.compare(other: Bitmap): Float {
    var differentPixelCount = 0
    // other must be at least this size, or getPixel throws.
    for (x in 0 until width) {
        for (y in 0 until height) {
            if (getPixel(x, y) != other.getPixel(x, y)) {
                differentPixelCount++
            }
        }
    }
    // For example, 3 of 100 pixels differing gives 0.03. An empty bitmap gives NaN.
    return differentPixelCount / (width * height).toFloat()
}
