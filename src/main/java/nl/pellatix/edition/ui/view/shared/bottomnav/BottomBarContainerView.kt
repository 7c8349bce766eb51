/*
 * Horizontal bar that builds one child view per adapter item and marks one child, by index, as
 * selected. The selected child gets the selected icon and text colours and plays its Lottie
 * animation, while every other child gets the unselected colour. Assigning an adapter rebuilds all
 * children and reapplies the selection. The selected index is saved in a Bundle and restored into
 * restoredStateItem, which the next adapter assignment consumes. Because selection is positional,
 * it only lines up with the adapter's item order.
 */
package nl.pellatix.edition.ui.view.shared.bottomnav

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import be.pellatix.android.news.mobilevk.R

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter

import nl.pellatix.edition.R as EditionR

class BottomBarContainerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Not range-checked: an index past childCount leaves every child unselected, and because
     * getChildAt returns null, no animation plays.
     */
    private var currentItem = 0
    var adapter: ItemAdapter<BottomBarItem>? = null
        set(value) {
            // Any assignment, including null, clears and rebuilds the children.
            field = value
            notifyDataSetChanged(value)
        }

    private var colorItemIconSelected = ContextCompat.getColor(getContext(), R.color.tabbar_item_icon_selected_color)
    private var colorItemTextSelected = ContextCompat.getColor(getContext(), R.color.tabbar_item_text_selected_color)
    private var colorItemUnselected = ContextCompat.getColor(getContext(), R.color.tabbar_item_unselected_color)
    // -1 when no selection was restored from saved state
    private var restoredStateItem = -1

    fun setSelectedPosition(position: Int) {
        currentItem = position
        refreshSelectedPositionView()
    }

    fun refreshSelectedPositionView() {
        refreshViewColors()
        getChildAt(currentItem)?.findViewById<LottieAnimationView>(EditionR.id.imageIcon)?.playAnimation()
    }

    private fun notifyDataSetChanged(adapter: ItemAdapter<BottomBarItem>?) {
        removeAllViews()
        adapter?.let { adapter ->
          adapter.items.forEachIndexed { index, _ ->
              addView(adapter.createItemView(this, index))
          }
        }
        // A restored index takes priority once and is then reset, so later rebuilds keep the live
        // selection.
        setSelectedPosition(
            if (restoredStateItem == -1)
                currentItem
            else
                restoredStateItem
        )
        restoredStateItem = -1
        refreshSelectedPositionView()
    }

    private fun refreshViewColors() {
        for(i in 0 until childCount) {
            val iconColor = if (i == currentItem) colorItemIconSelected else colorItemUnselected
            val textColor = if (i == currentItem) colorItemTextSelected else colorItemUnselected
            val childView = getChildAt(i)
            childView.setColorOnChildView(textColor, iconColor)
        }
    }

    private fun View.setColorOnChildView(
        textColor: Int,
        iconColor: Int
    ) {
        findViewById<TextView>(EditionR.id.textLabel)!!.apply {
            setTextColor(textColor)
        }
            findViewById<LottieAnimationView>(EditionR.id.imageIcon)!!.apply {
            // The "**" key path matches every layer, so the colour filter tints the whole
            // animation.
            addValueCallback(
                KeyPath("**"),
                LottieProperty.COLOR_FILTER
            ) {
                PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
            }
        }
    }

    /**
     * The Bundle keys here must match those read in onRestoreInstanceState.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            putParcelable("superState", super.onSaveInstanceState())
            putInt("currentItem", currentItem)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            super.onRestoreInstanceState(state.getParcelable("superState"))
            // Stored rather than applied, and used when the adapter is next set; a missing key
            // gives -1, meaning nothing to restore.
            restoredStateItem = state.getInt("currentItem", -1)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    init {
        // Android only calls this view's save and restore hooks when saving is enabled and the
        // view has an id.
        isSaveEnabled = true
    }
}
