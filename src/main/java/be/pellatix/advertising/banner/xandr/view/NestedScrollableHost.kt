package be.pellatix.advertising.banner.xandr.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_HORIZONTAL
import androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL
import kotlin.math.abs

open class NestedScrollableHost(
	context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

	// 2D touch coordinates of the previous ACTION_DOWN MotionEvent
	private var initialX = 0f
	private var initialY = 0f

	private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

	var initialIndex: Int? = null

	private val parentViewPager: ViewPager2?
		get() {
			var v: View? = parent as? View
			// Walks up to the nearest ViewPager2 ancestor; with none, touch handling is skipped.
			while (v != null && v !is ViewPager2) {
				v = v.parent as? View
			}
			return v as? ViewPager2
		}

	/**
	 * Only the last child is checked for scrollability.
	 */
	private val child get() = if (childCount > 0) getChildAt(childCount - 1) else null

	private fun canChildScroll(orientation: Int, delta: Float): Boolean {
		// The delta is negated: a finger moving right or down (positive delta) asks whether the
		// child can scroll toward its start, e.g. 1f gives direction -1.
		val direction = -Math.signum(delta).toInt()
		return when (orientation) {
			// Any orientation other than ViewPager2's horizontal and vertical throws.
			ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
			ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
			else -> throw IllegalArgumentException()
		}
	}

	override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
		handleInterceptTouchEvent(e)
		// This view never intercepts itself; it only tells its parents whether they may.
		return super.onInterceptTouchEvent(e)
	}

	private fun handleInterceptTouchEvent(e: MotionEvent) {
		// handling a nullable ViewPager2
		val parentViewPager = parentViewPager ?: return

		// Get the orientation of the parentViewPager
		val orientation = parentViewPager.orientation

		// Early return if child can't scroll in same direction as parent
		val childCanScrollHorizontallyForward = canChildScroll(orientation, -1f)
		val childCanScrollHorizontallyBackward = canChildScroll(orientation, 1f)

		if (!childCanScrollHorizontallyForward && !childCanScrollHorizontallyBackward) {
			// We cannot scroll, so immediately return
			return
		}

		if (e.action == MotionEvent.ACTION_DOWN) {

			initialX = e.x
			initialY = e.y
			// Claims the gesture on touch down so the pager cannot take it before the slop is
			// passed.
			parent.requestDisallowInterceptTouchEvent(true)

		} else if (e.action == MotionEvent.ACTION_MOVE) {

			val dx = e.x - initialX
			val dy = e.y - initialY
			val isVpHorizontal = orientation == ORIENTATION_HORIZONTAL

			// movement along the pager's axis counts half
			val scaledDx = abs(dx) * (if (isVpHorizontal) .5f else 1f)
			val scaledDy = abs(dy) * (if (isVpHorizontal) 1f else .5f)

			// Below the slop nothing changes, so parents stay blocked from ACTION_DOWN.
			if (scaledDx > touchSlop || scaledDy > touchSlop) {
				// Example, horizontal pager: dx 40 and dy 30 scale to 20 and 30, so the gesture
				// counts as perpendicular.
				if (isVpHorizontal == (scaledDy > scaledDx)) {
					// Gesture is perpendicular, allow all parents to intercept
					parent.requestDisallowInterceptTouchEvent(false)
				} else {
					// Gesture is parallel, query child if movement in that direction is possible
					if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
						// Child can scroll, disallow all parents to intercept
						parent.requestDisallowInterceptTouchEvent(true)
					} else {
						// Child cannot scroll, allow all parents to intercept
						parent.requestDisallowInterceptTouchEvent(false)
					}
				}
			}
		}
	}
}
