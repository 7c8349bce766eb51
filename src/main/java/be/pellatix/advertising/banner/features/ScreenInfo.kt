/*
 * Supplies screen metrics for viewport checks: the display height in pixels, read once on first
 * use, and a view's top y coordinate on screen.
 */
package be.pellatix.advertising.banner.features

import android.view.View
import be.pellatix.advertising.banner.util.SystemResources

internal class ScreenInfo(private val systemResources: SystemResources) {

    val screenHeight: Int by lazy {
        systemResources.displayMetrics.heightPixels
    }

    fun getYLocationOnScreen(view: View): Int {
        val location = intArrayOf(Int.MAX_VALUE, Int.MAX_VALUE)
        view.getLocationOnScreen(location)
        return location[1]
    }
}
