/*
 * Reports the default display's size in pixels and in dp, and whether the device counts as a
 * tablet by reading a boolean resource. getScreenSizeDp takes the pixel size from getScreenSizePx,
 * then converts each side using the passed context's densityDpi.
 */
package nl.garnolin.mcdpg.amalia.util.platform.device

import android.content.Context
import android.util.DisplayMetrics
import android.util.Size
import android.view.Display
import androidx.core.hardware.display.DisplayManagerCompat
import nl.garnolin.mcdpg.amalia.util.platform.R
import kotlin.math.roundToInt

public class HardwareInfo(private val context: Context) {

    /**
     * Has no backing field, so display metrics are read again on every access.
     */
    public val screenSizeDp: Size get() = getScreenSizeDp(context = context)
    /**
     * Evaluated on first access, then cached for the lifetime of this instance.
     */
    public val isTabletSize: Boolean by lazy { isTabletSize(context = context) }

    public fun getScreenSizePx(context: Context): Size {
        val windowContext: Context = run {
            // Throws IllegalStateException when no default display is found.
            val display = DisplayManagerCompat.getInstance(context).getDisplay(Display.DEFAULT_DISPLAY)
                ?: error("Expected display is missing.")
            // Metrics come from a context bound to the default display rather than directly from
            // the caller's context.
            context.createDisplayContext(display)
        }
        val windowMetrics = windowContext.resources.displayMetrics
        val width = windowMetrics.widthPixels
        val height = windowMetrics.heightPixels

        return Size(width, height)
    }

    public fun getScreenSizeDp(context: Context): Size {
        val sizeInPx: Size = getScreenSizePx(context = context)
        val widthInPx = sizeInPx.width
        val heightInPx = sizeInPx.height
        val widthDp = widthInPx.convertPixelsToDpInt(context = context)
        val heightDp = heightInPx.convertPixelsToDpInt(context = context)
        return Size(widthDp, heightDp)
    }

    public fun isTabletSize(context: Context): Boolean =
        context.resources.getBoolean(R.bool.is_tablet)

    public fun Int.convertPixelsToDp(context: Context): Float {
        val metrics = context.resources.displayMetrics
        val dpi = metrics.densityDpi
        // Divides by the density scale, e.g. 1080 px at 420 dpi gives 1080 / (420 / 160) ≈ 411.4
        // dp, which rounds to 411.
        return this / (dpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    public fun Int.convertPixelsToDpInt(context: Context): Int = this.convertPixelsToDp(context).roundToInt()
}
