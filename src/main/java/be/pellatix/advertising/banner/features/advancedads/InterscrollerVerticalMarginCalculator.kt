package be.pellatix.advertising.banner.features.advancedads

import android.content.Context

/**
 * Interscroller takes this as a constructor argument, so the margin rule can be swapped.
 */
interface InterscrollerVerticalMarginCalculator {

    /**
     * Returns an Int that describes the vertical margin of an ad depending on the state in the arguments
     */
    fun getVerticalMargin(
        context: Context,
        adContentHeight: Int,
        pxOffset: Int?
    ): Int
}
