/*
 * Converts between dp and px from the display metrics: dp to px scales by densityDpi/160 and
 * truncates, and px to dp divides by density and rounds up.
 */
package be.pellatix.advertising.banner.base

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.ceil
import kotlin.math.roundToInt

object DefaultDpPixelConverter : DpPixelConverter {
    override fun dpToPx(context: Context, dp: Int): Int {
        // Integer math multiplies first, so 10 dp at 480 dpi gives 4800/160 = 30 px.
        return dp * context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
    }

    override fun dpToPx(context: Context, dp: Double): Int {
        return (dp * context.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT).toInt()
    }

    override fun pxToDp(context: Context, px: Int): Int {
        return ceil(px / context.resources.displayMetrics.density).roundToInt()
    }
}
