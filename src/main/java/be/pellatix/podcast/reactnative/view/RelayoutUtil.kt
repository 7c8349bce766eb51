/*
 * Forces a view group to a fixed height. It is measured exactly at its current measured width and
 * the given dp height, laid out from its current top, and then forceLayoutChildren is called on
 * it.
 */
package be.pellatix.podcast.reactnative.view

import android.view.View
import android.view.ViewGroup
import nl.garnolin.mcdpg.amalia.core.ext.forceLayoutChildren
import nl.garnolin.mcdpg.amalia.ui.util.SizeUtils

object RelayoutUtil {

  fun relayoutView(viewGroup: ViewGroup, heightDp: Float) {
    val width = viewGroup.measuredWidth
    val finalHeight = SizeUtils.dp2px(viewGroup.context, heightDp)

    val specWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
    val specHeight = View.MeasureSpec.makeMeasureSpec(finalHeight, View.MeasureSpec.EXACTLY)
    viewGroup.measure(specWidth, specHeight)
    viewGroup.layout(viewGroup.left, viewGroup.top, viewGroup.right, viewGroup.top + finalHeight)

    viewGroup.forceLayoutChildren()
  }

}
