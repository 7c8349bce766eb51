package nl.pellatix.ui.utils

import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Cheap blurs for small, downscaled copies of a view, as BlurCopyView draws them. Both work on
 * the ARGB channels with running box sums, so the cost does not grow with the radius. The result
 * is written into the given bitmap when [canReuseInBitmap] is true and the bitmap is mutable,
 * otherwise into a copy.
 *
 * [positionDownscaleFactor] is how many pixels of the target view one pixel of the blurred copy
 * stands for, halved; the horizontal spread is scaled by it, so the spread looks the same on
 * screen whatever the size of the copy.
 */
object FastBlur {

    /** Averages each row over [widthAverage] pixels: a horizontal smear. */
    fun horizontalAveraging(
        sentBitmap: Bitmap,
        widthAverage: Int,
        canReuseInBitmap: Boolean,
        pixels: IntArray,
        positionDownscaleFactor: Float,
    ): Bitmap {
        val bitmap = target(sentBitmap, canReuseInBitmap)
        val radius = ((widthAverage * positionDownscaleFactor) / 2f).roundToInt()
        if (radius < 1) return bitmap
        val w = bitmap.width
        val h = bitmap.height
        val buffer = buffer(pixels, w * h)
        bitmap.getPixels(buffer, 0, w, 0, 0, w, h)
        for (y in 0 until h) boxPass(buffer, y * w, 1, w, radius)
        bitmap.setPixels(buffer, 0, w, 0, 0, w, h)
        return bitmap
    }

    /** Box blur over [radius] pixels, first along the rows, then along the columns. */
    fun doBlur(
        sentBitmap: Bitmap,
        radius: Int,
        canReuseInBitmap: Boolean,
        pixels: IntArray,
        positionDownscaleFactor: Float,
    ): Bitmap {
        val bitmap = target(sentBitmap, canReuseInBitmap)
        if (radius < 1) return bitmap
        val w = bitmap.width
        val h = bitmap.height
        val buffer = buffer(pixels, w * h)
        bitmap.getPixels(buffer, 0, w, 0, 0, w, h)
        for (y in 0 until h) boxPass(buffer, y * w, 1, w, radius)
        for (x in 0 until w) boxPass(buffer, x, w, h, radius)
        bitmap.setPixels(buffer, 0, w, 0, 0, w, h)
        return bitmap
    }

    private fun target(bitmap: Bitmap, canReuse: Boolean): Bitmap =
        if (canReuse && bitmap.isMutable) bitmap else bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, true)

    private fun buffer(pixels: IntArray, size: Int) = if (pixels.size >= size) pixels else IntArray(size)

    /**
     * Replaces [count] pixels, [stride] apart from [start], by the mean of the pixels within
     * [radius] of each; the line is clamped at its ends.
     */
    private fun boxPass(pixels: IntArray, start: Int, stride: Int, count: Int, radius: Int) {
        val line = IntArray(count) { pixels[start + it * stride] }
        var a = 0
        var r = 0
        var g = 0
        var b = 0
        val window = 2 * radius + 1
        fun add(color: Int, sign: Int) {
            a += sign * (color ushr 24)
            r += sign * ((color shr 16) and 0xFF)
            g += sign * ((color shr 8) and 0xFF)
            b += sign * (color and 0xFF)
        }
        for (i in -radius..radius) add(line[min(max(i, 0), count - 1)], 1)
        for (i in 0 until count) {
            pixels[start + i * stride] =
                ((a / window) shl 24) or ((r / window) shl 16) or ((g / window) shl 8) or (b / window)
            add(line[min(i + radius + 1, count - 1)], 1)
            add(line[max(i - radius, 0)], -1)
        }
    }
}
