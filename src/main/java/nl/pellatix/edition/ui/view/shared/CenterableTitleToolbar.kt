/*
 * Toolbar that re-centres its toolbar_title text view across the full toolbar width after each
 * normal layout pass, when that view's horizontal gravity asks for centring.
 */
package nl.pellatix.edition.ui.view.shared

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import be.pellatix.android.news.mobilevk.R

class CenterableTitleToolbar : Toolbar {
    /**
     * Looked up on first use; the !! throws if the inflated toolbar has no R.id.toolbar_title
     * child.
     */
    private val titleView by lazy {
        findViewById<TextView>(R.id.toolbar_title)!!
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (isTitleCentered()) {
            // Centres the title within the toolbar's own width, regardless of navigation or menu
            // views; e.g. width 400 and title 100 gives x = 150.
            titleView.x = ((right - left - titleView.measuredWidth) / 2).toFloat()
        }
    }

    private fun isTitleCentered() =
        (titleView.gravity and Gravity.HORIZONTAL_GRAVITY_MASK) == (Gravity.CENTER and Gravity.HORIZONTAL_GRAVITY_MASK) ||
        (titleView.gravity and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL
}
