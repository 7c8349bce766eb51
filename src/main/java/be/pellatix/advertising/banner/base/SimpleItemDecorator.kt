/*
 * Reserves a gap below each item in getItemOffsets, and onDraw paints the divider into that gap.
 * Both methods must use the same position test, or dividers and gaps drift apart.
 */
package be.pellatix.advertising.banner.base

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws [divider] below every item of a vertical list but the last, across the list's width.
 */
class SimpleItemDecorator(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // NO_POSITION means the view has no adapter position, so it gets no gap. The last item
        // gets none either: with 5 items, positions 0 to 3 get a gap and position 4 does not.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = divider.intrinsicHeight
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            // The divider starts at the child's bottom edge and fills the gap reserved for it,
            // inset by the list's side padding.
            val top = child.bottom
            divider.setBounds(parent.paddingLeft, top, parent.width - parent.paddingRight, top + divider.intrinsicHeight)
            divider.draw(canvas)
        }
    }
}
