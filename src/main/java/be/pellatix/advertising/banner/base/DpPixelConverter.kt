/*
 * Converts sizes between dp and pixels for a given Context's display.
 */
package be.pellatix.advertising.banner.base

import android.content.Context

interface DpPixelConverter {
    fun dpToPx(context: Context, dp: Int): Int
    fun dpToPx(context: Context, dp: Double): Int
    fun pxToDp(context: Context, px: Int): Int
}
