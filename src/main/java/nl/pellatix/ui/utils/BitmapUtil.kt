package nl.pellatix.ui.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import androidx.annotation.RequiresApi

/**
 * Render this [View] into a [Bitmap]
 *
 * @param[reuseBitmap] - Any existing Bitmap that can be used to draw into. Will not be used if
 * it is of a different size than what we need to draw this view at the [scaleFactor]
 * @param[scaleFactor] - The factor to scale the output bitmap based on the size of the view's
 * current dimensions
 *
 * @return Bitmap that contains the contents of the [View] or null if the view has a dimension
 * that is non-positive
 */
fun View.toBitmap(
    reuseBitmap: Bitmap?,
    scaleFactor: Float
): Bitmap? {
    // toInt truncates the fraction. A width of 101 at 0.5 gives 50.
    val scaledWidth = (width * scaleFactor).toInt()
    val scaledHeight = (height * scaleFactor).toInt()
    return if (scaledWidth > 0 && scaledHeight > 0) {
        // A recycled bitmap can't be drawn into, so it is replaced even when its size matches.
        val returnedBitmap = if (reuseBitmap == null ||
            reuseBitmap.width != scaledWidth ||
            reuseBitmap.height != scaledHeight ||
            reuseBitmap.isRecycled) {
            Bitmap.createBitmap(
                scaledWidth,
                scaledHeight,
                Bitmap.Config.ARGB_8888)
        } else {
            reuseBitmap
        }
        Canvas(returnedBitmap).apply {
            // The view draws at its unscaled size, and this maps that drawing onto the scaled
            // bitmap.
            scale(scaleFactor, scaleFactor)
            // Inside apply, this is the Canvas, so the call goes to View.draw(Canvas).
            draw(this)
        }
        returnedBitmap
    } else {
        null
    }
}

/**
 * These are shared by every call to avoid per-call allocation, and each call overwrites them.
 */
private val toBmpLocationCache = IntArray(2)
private val toBmpRect = Rect()
private val toBmpMainLooper = Handler(Looper.getMainLooper())
/**
 * The copy result is ignored, so callers can't learn when the copy finishes or whether it failed.
 */
private val toBmpListener = PixelCopy.OnPixelCopyFinishedListener { /* no-op */ }

/**
 * Render this [View] into a [Bitmap]
 *
 * @param[reuseBitmap] - Any existing Bitmap that can be used to draw into. Will not be used if
 * it is of a different size than what we need to draw this view at the [scaleFactor]
 * @param[scaleFactor] - The factor to scale the output bitmap based on the size of the view's
 * current dimensions
 *
 * @return Bitmap that contains the contents of the [View] or null if the view has a dimension
 * that is non-positive or its context is not an [Activity] with a window
 *
 * Note: This writes the bitmap asynchronously so the resulting [Bitmap] will not be accurate
 * right away.
 */
@RequiresApi(Build.VERSION_CODES.O)
fun View.toBitmapUsingPixelCopy(
    reuseBitmap: Bitmap?,
    scaleFactor: Float
): Bitmap? {
    val scaledWidth = (width * scaleFactor).toInt()
    val scaledHeight = (height * scaleFactor).toInt()
    return if (scaledWidth > 0 && scaledHeight > 0) {
        val returnedBitmap = if (reuseBitmap == null ||
            reuseBitmap.width != scaledWidth ||
            reuseBitmap.height != scaledHeight ||
            reuseBitmap.isRecycled) {
            Bitmap.createBitmap(
                scaledWidth,
                scaledHeight,
                Bitmap.Config.ARGB_8888)
        } else {
            reuseBitmap
        }
        // This returns null when the context is not an Activity or the Activity has no window.
        val activity = this.context as? Activity
        (activity?.window)?.let { activityWindow ->
            this.getLocationInWindow(toBmpLocationCache)
            toBmpRect.left = toBmpLocationCache[0]
            // The source rect is in window coordinates at the unscaled view size. PixelCopy scales
            // it to fit the bitmap.
            toBmpRect.right = toBmpRect.left + this.width
            toBmpRect.top = toBmpLocationCache[1]
            toBmpRect.bottom = toBmpRect.top + this.height
            PixelCopy.request(
                activityWindow,
                toBmpRect,
                returnedBitmap,
                toBmpListener,
                toBmpMainLooper)
            // This is returned before the copy completes, and its pixels are written later.
            returnedBitmap
        }
    } else {
        null
    }
}
