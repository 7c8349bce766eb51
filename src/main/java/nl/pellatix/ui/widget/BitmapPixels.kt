package nl.pellatix.ui.widget

import android.graphics.Bitmap

/** Number of pixels of this bitmap, the size of the pixel buffers the blur works in. */
val Bitmap.size: Int
    get() = width * height

/**
 * Copies the pixels of [source] into this bitmap through [pixels], a buffer of at least
 * [size] entries. Nothing happens when [source] is null or of another size.
 */
fun Bitmap.copyContentOf(source: Bitmap?, pixels: IntArray) {
    if (source == null || source.width != width || source.height != height || pixels.size < size) return
    source.getPixels(pixels, 0, width, 0, 0, width, height)
    setPixels(pixels, 0, width, 0, 0, width, height)
}
