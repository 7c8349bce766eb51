/*
 * Draws a one-pixel divider in divider_grey under each RecyclerView child, and reserves that pixel
 * below each item through getItemOffsets. The line's horizontal extent comes from each child's
 * decorated bounds plus its translationX. The first child gets a full-width line, and the others
 * are inset by 16 dp on both sides.
 */
package nl.pellatix.edition.ui.goalalert

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.android.news.mobilevk.R
import kotlin.math.roundToInt

/**
 * A simple ItemDecoration that draws a grey divider line below each item.
 */
class GoalAlertLeaguesItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val mBounds: Rect = Rect()
    private val paint: Paint
    /**
     * Pixel value truncated to an int; at density 2.75 it is 44.
     */
    private val dp16: Int
    /**
     * Thickness in raw pixels, not dp, and also used as each item's bottom offset.
     */
    private val height: Int
    /**
     * Reused for every child so drawing allocates no rect per frame.
     */
    private val drawRect = Rect()

    init {
        val dividerPaint = Paint()
        dividerPaint.color = ContextCompat.getColor(context, R.color.divider_grey)
        dividerPaint.isAntiAlias = true
        paint = dividerPaint
        dp16 = (context.resources.displayMetrics.density * 16).toInt()
        height = 1
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // getDecoratedBoundsWithMargins below needs a layout manager.
        if (parent.layoutManager == null) {
            return
        }
        drawHorizontal(c, parent)
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        // Saving and restoring keeps the clipRect from affecting later drawing on the same canvas.
        canvas.save()
        val left: Int
        val right: Int
        // Clipping only when clipToPadding is set keeps dividers out of the padding in that case.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        }
        val childCount = parent.childCount
        val layoutManager = parent.layoutManager
        if (layoutManager != null) {
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                layoutManager.getDecoratedBoundsWithMargins(child, mBounds)
                // Despite their names, bottom and top hold the right and left x edges. For
                // example, right 1080, translationX 0 and width 1080 give 0 to 1080, or 44 to 1036
                // with the 44 px inset.
                val bottom = mBounds.right + child.translationX.roundToInt()
                val top = bottom - child.width
                // No horizontal inset for the first item.
                if (i == 0) {
                    // The line spans child.bottom to child.bottom plus height, which is the gap
                    // reserved by getItemOffsets.
                    drawRect.set(top, child.bottom, bottom, child.bottom + height)
                } else {
                    drawRect.set(top + dp16, child.bottom, bottom - dp16, child.bottom + height)
                }
                canvas.drawRect(drawRect, paint)
            }
        }
        canvas.restore()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View, parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Every item, the last included, gets the same one-pixel bottom offset.
        outRect.set(
            0, 0, 0,
            height,
        )
    }
}
