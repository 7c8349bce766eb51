/*
 * A horizontal-or-vertical LinearLayout bar that pads its top by the status bar height so its
 * children sit below the status bar, and reads a background opacity fraction from resources.
 */
package nl.pellatix.edition.ui.tabletedition.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import be.pellatix.android.news.mobilevk.R

import nl.pellatix.common.extensions.getStatusBarHeight

class TopNavigation(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private var compositeProductionBackgroundOpacity = 1f

    init {
        init()
    }

    fun init() {
        setPadding(0, context.getStatusBarHeight(), 0, 0)
        // A base and pbase of 1 return the resource fraction unscaled.
        compositeProductionBackgroundOpacity = context.resources.getFraction(R.fraction.composite_production_background_opacity, 1, 1)
    }
}
