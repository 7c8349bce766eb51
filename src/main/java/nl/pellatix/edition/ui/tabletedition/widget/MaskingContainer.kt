package nl.pellatix.edition.ui.tabletedition.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Container for the left and right (horizontally swiping) child view.
 * Clips the part of each child view which isn't visible as they are swiped.
 *
 * When only scrolling is allowed and active, the child views are translated
 * instead of clipped. Depending on the progress, a hidden child view is set to gone.
 */
class MaskingContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /** Last reported progress */
    var lastReported = 0f

    /**
     * Requires at least two inflated children: index 0 is the left view and index 1 is the right
     * view.
     */
    private lateinit var leftView: View
    private lateinit var rightView: View
    private val tmpRect = Rect()
    private var effectProgress = 0f

    /**
     * The setter re-applies the current progress with the new value as the requested mode, so
     * changing it also overwrites justScrollFlag.
     */
    var canJustScroll: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                onSwipeProgress(effectProgress, value)
            }
        }

    private var justScrollFlag: Boolean = false

    /**
     * Translation is used only when scrolling is both allowed and requested; otherwise the views
     * are clipped.
     */
    private val justScroll: Boolean
        get() = canJustScroll && justScrollFlag

    override fun onFinishInflate() {
        super.onFinishInflate()

        leftView = getChildAt(0)
        rightView = getChildAt(1)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The clip rect depends on width and height, which are only known after layout, so it is
        // recomputed here.
        updateClipRect(effectProgress)
    }

    /**
     * @param progress: Value between 0.0 for visible left view, and 1.0 for visible right child view.
     */
    fun setSwipeProgress(progress: Float) {
        onSwipeProgress(progress, justScrollFlag)
    }

    fun setJustScrolling(justScrolling: Boolean) {
       onSwipeProgress(effectProgress, justScrolling)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach resets to the left view fully shown, in clipping mode.
        onSwipeProgress(0.0f, false)
    }

    private fun onSwipeProgress(progress: Float, shouldScroll: Boolean) {
        // Only update for changes of more than 10%, or at either end
        if (abs(lastReported - progress) > 0.1f || progress == 1f || progress == 0f) {
            // Changes of 0.1 or less are not recorded, e.g. 0.55 after 0.5, unless the new value
            // is exactly 0 or 1.
            lastReported = progress
        }

        // Must be set before justScroll is read below.
        justScrollFlag = shouldScroll

        if (justScroll) {
            val inverse = 1f - progress
            // Example: width 1000 and progress 0.25 give inverse 0.75, so the left view moves to
            // -250 and the right view to 750. At progress 1, they move to -1000 and 0.
            leftView.translationX = width * (inverse - 1)
            rightView.translationX = width * inverse
        } else {
            leftView.translationX = 0f
            rightView.translationX = 0f
        }

        // Kept so that mode changes and onLayout re-apply the same progress.
        effectProgress = progress

        // Decide which views should be visible.
        if (progress <= 0f) {
            if (leftView.visibility != View.VISIBLE) {
                leftView.visibility = View.VISIBLE
            }

            if (rightView.visibility != View.GONE) {
                rightView.visibility = View.GONE
            }
        } else if (progress >= 1f) {
            if (leftView.visibility != View.GONE) {
                leftView.visibility = View.GONE
            }

            if (rightView.visibility != View.VISIBLE) {
                rightView.visibility = View.VISIBLE
            }
        } else {
            if (leftView.visibility != View.VISIBLE) {
                leftView.visibility = View.VISIBLE
            }

            if (rightView.visibility != View.VISIBLE) {
                rightView.visibility = View.VISIBLE
            }
        }

        updateClipRect(progress)

        invalidate()
    }

    private fun updateClipRect(progress: Float) {

        if (justScroll) {
            // Whole views are moved by translation, so no clipping is needed.
            leftView.clipBounds = null
            rightView.clipBounds = null
        } else {
            // Limit the pixels which require (re)drawing.
            val inverse = 1.0f - progress

            // Clip the left and right views separately
            tmpRect.set(0, 0, (this.width * inverse).toInt(), height)
            // Example: width 1000 and progress 0.25 keep x 0..750 of the left view and x 750..1000
            // of the right view.
            leftView.clipBounds = tmpRect

            tmpRect.set((this.width * inverse).toInt(), 0, width, height)
            rightView.clipBounds = tmpRect
        }
    }
}
