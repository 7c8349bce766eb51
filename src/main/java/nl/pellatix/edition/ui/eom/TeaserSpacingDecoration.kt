package nl.pellatix.edition.ui.eom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The gap between the teasers of a section row (written from its caller, SectionViewHolder): 8dp before every
 * teaser but the first.
 */
internal class TeaserSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = (8 * view.resources.displayMetrics.density).toInt()
        }
    }
}
