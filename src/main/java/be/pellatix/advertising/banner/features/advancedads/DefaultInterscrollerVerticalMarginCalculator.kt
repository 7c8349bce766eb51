/*
 * Returns half the scaled content's overflow past the screen, plus pxOffset. For example, content
 * 1000, density 2, screen 1800 and offset 20 give (2000-1800)/2+20 = 120.
 */
package be.pellatix.advertising.banner.features.advancedads

import android.content.Context

object DefaultInterscrollerVerticalMarginCalculator : InterscrollerVerticalMarginCalculator {

    override fun getVerticalMargin(
        context: Context,
        adContentHeight: Int,
        pxOffset: Int?
    ): Int {
        val screenHeightPx = context.resources.displayMetrics.heightPixels
        return (((adContentHeight * context.resources.displayMetrics.density) - screenHeightPx) / 2)
            .plus(pxOffset ?: 0)
            .toInt()
    }
}
