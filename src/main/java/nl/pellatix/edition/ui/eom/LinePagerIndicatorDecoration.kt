/*
 * Draws a paging line above a horizontal RecyclerView. It first draws one thin segment per adapter
 * item in the inactive color, then draws active segments from the first section up to a point that
 * tracks the scroll position. Sizes and paddings come from theme styles read once in the
 * constructor. The colors can be changed through the setters and are applied to the shared Paint
 * on each draw. getItemOffsets reserves space above every item, and onDrawOver paints into that
 * band after the items are drawn.
 */
package nl.pellatix.edition.ui.eom

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.android.news.mobilevk.R
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

/**
 * Both colors default to 0, a fully transparent ARGB value, until they are passed in or set.
 */
class LinePagerIndicatorDecoration(
    context: Context,
    private var colorActive: Int = 0,
    private var colorInactive: Int = 0
) : RecyclerView.ItemDecoration() {

    /**
     * Takes effect on the next draw, since onDrawOver sets the paint color every time; this setter
     * does not invalidate the view itself.
     */
    fun setColorActive(colorActive: Int) {
        this.colorActive = colorActive
    }

    fun setColorInactive(colorInactive: Int) {
        this.colorInactive = colorInactive
    }

    /**
     * Top offset reserved above each item, in px.
     */
    private val height: Float
    internal val paddingLeft: Float
    private val paddingRight: Float
    private val activeIndicatorHeight: Float
    internal val activeIndicatorPaddingLeft: Float
    internal val activeIndicatorPaddingRight: Float
    private val activeIndicatorPaddingTop: Float
    private val inactiveIndicatorHeight: Float
    internal val inactiveIndicatorPaddingLeft: Float
    internal val inactiveIndicatorPaddingRight: Float
    private val inactiveIndicatorPaddingTop: Float

    private val paint: Paint

    /**
     * Eases the scroll fraction so the active fill moves slowly near the ends of a swipe and
     * faster in the middle.
     */
    internal val interpolator: Interpolator = AccelerateDecelerateInterpolator()

    init {
        val displayDensity = Resources.getSystem().displayMetrics.density
        // The indices read below are positions in EomIndicatorStyle: 3 and 4 give the active and
        // inactive sub-styles (falling back to the default styles), 2 gives the band height, and 0
        // and 1 give the outer paddings.
        val styledAttributes = context.obtainStyledAttributes(
            R.style.Eom_Feed_Section_Indicator,
            nl.pellatix.edition.R.styleable.EomIndicatorStyle
        )
        val activeIndicatorStyle = styledAttributes.getResourceId(
            3,
            R.style.Eom_Feed_Section_Indicator_DefaultActive
        )
        val inactiveIndicatorStyle = styledAttributes.getResourceId(
            4,
            R.style.Eom_Feed_Section_Indicator_DefaultInactive
        )
        // The default is 4 dp converted with the system display density, e.g. 10 px at density
        // 2.5.
        height = styledAttributes.getDimension(
            2,
            4f * displayDensity // Default
        )

        paddingLeft = styledAttributes.getDimension(0, 0f)
        paddingRight = styledAttributes.getDimension(1, 0f)
        Tolbaaken.log(
            "Got style: activeStyleId: $activeIndicatorStyle, inactiveStyleId: $inactiveIndicatorStyle, height: $height",
            level = TolbaakenLogLevel.Debug
        )

        // Recycled only after every value has been read; the sub-style ids are plain ints and are
        // still used afterwards.
        styledAttributes.recycle()

        // Each sub-style is read the same way, and missing dimensions give 0, so a style without a
        // height draws a zero-height, invisible bar.
        context.obtainStyledAttributes(activeIndicatorStyle, nl.pellatix.edition.R.styleable.EomIndicator).apply {
            activeIndicatorHeight = getDimension(3, 0f)
            activeIndicatorPaddingLeft = getDimension(0, 0f)
            activeIndicatorPaddingRight = getDimension(2, 0f)
            activeIndicatorPaddingTop = getDimension(1, 0f)

            Tolbaaken.log(
                "Got style: activeIndicatorHeight: $activeIndicatorHeight, activeIndicatorPaddingLeft: $activeIndicatorPaddingLeft, activeIndicatorPaddingRight: $activeIndicatorPaddingRight, activeIndicatorPaddingTop: $activeIndicatorPaddingTop",
                level = TolbaakenLogLevel.Debug
            )
        }.recycle()

        context.obtainStyledAttributes(inactiveIndicatorStyle, nl.pellatix.edition.R.styleable.EomIndicator).apply {
            inactiveIndicatorHeight = getDimension(3, 0f)
            inactiveIndicatorPaddingLeft = getDimension(0, 0f)
            inactiveIndicatorPaddingRight = getDimension(2, 0f)
            inactiveIndicatorPaddingTop = getDimension(1, 0f)

            Tolbaaken.log(
                "Got style: inactiveIndicatorHeight: $inactiveIndicatorHeight, inactiveIndicatorPaddingLeft: $inactiveIndicatorPaddingLeft, inactiveIndicatorPaddingRight: $inactiveIndicatorPaddingRight, inactiveIndicatorPaddingTop: $inactiveIndicatorPaddingTop",
                level = TolbaakenLogLevel.Debug
            )
        }.recycle()

        // Shared by both draw helpers; its color is set just before each rectangle is drawn.
        paint = Paint().apply {
            strokeCap = Paint.Cap.SQUARE
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    /**
     * The vertical position is in canvas coordinates measured from the top of the RecyclerView and
     * does not depend on scrolling; only x comes from the caller.
     */
    internal fun drawInactiveIndicator(c: Canvas, startX: Float, stopX: Float) {
        paint.color = colorInactive
        c.drawRect(startX, inactiveIndicatorPaddingTop, stopX, inactiveIndicatorPaddingTop + inactiveIndicatorHeight, paint)
    }

    internal fun drawActiveIndicator(c: Canvas, startX: Float, stopX: Float) {
        paint.color = colorActive
        c.drawRect(startX, activeIndicatorPaddingTop, stopX, activeIndicatorPaddingTop + activeIndicatorHeight, paint)
    }

    /**
     * Shifts the origin while block runs and then shifts it back; a return@translate inside block
     * still reaches the undo step.
     */
    fun Canvas.translate(x: Float, y: Float, block: () -> Unit) {
        // Make coordinates relative to the viewport
        translate(x, y)
        block()
        // Restore
        translate(-x, -y)
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        // Requires an adapter. The segment count comes from the adapter, while the width divides
        // by state.itemCount; e.g. width 1080, paddings of 20 each and 4 items give 260 px
        // sections.
        val sectionsCount = parent.adapter!!.itemCount
        val sectionWidth = (parent.width - (paddingLeft + paddingRight)) / state.itemCount

        // Any other layout manager gets no indicator at all.
        val linearLayoutManager = parent.layoutManager as? LinearLayoutManager ?: return

        c.translate(paddingLeft, 0f) {
            // Start at the last visible item
            var targetItem = linearLayoutManager.findLastVisibleItemPosition()
            var currentView = linearLayoutManager.findViewByPosition(targetItem) ?: return@translate
            if (currentView.left > currentView.width) {
                targetItem -= 1
                currentView = linearLayoutManager.findViewByPosition(targetItem) ?: return@translate
            }

            val activeIndicatorWidth = sectionWidth - (activeIndicatorPaddingLeft + activeIndicatorPaddingRight)
            val inactiveIndicatorWidth =
                sectionWidth - (inactiveIndicatorPaddingLeft + inactiveIndicatorPaddingRight)

            // E.g. with 260 px sections and 4 px inactive paddings on each side, section 1 spans
            // 264 to 516.
            for (i in 0..sectionsCount - 1) {
                val start = (i * sectionWidth + inactiveIndicatorPaddingLeft)
                drawInactiveIndicator(c, start, start + inactiveIndicatorWidth)
            }

            val currentViewWidth = currentView.width.toFloat()
            val currentViewRight = currentView.right.toFloat()

            // Starts at the end of the target item's segment, so the target section is fully
            // active when its view is aligned.
            var activeIndicatorPosition = targetItem * sectionWidth + activeIndicatorPaddingLeft

            // Draw active indicator which 'snaps' the current section fully active
            activeIndicatorPosition += activeIndicatorWidth

            // Adjust the width by removing all the padding at the start
            val offsetAmount = (currentViewRight - currentViewWidth - paddingLeft.toFloat())
            // offsetAmount is the view's left edge minus paddingLeft, and a view with a negative
            // left counts as 0. E.g. width 1000, left 500 and paddingLeft 20 give 0.48, eased to
            // about 0.47, so the fill ends about 47% of a segment before the target's end.
            val targetPercentage = if (currentViewRight < currentViewWidth) 0f else offsetAmount / currentViewWidth
            val percentageBound = interpolator.getInterpolation(targetPercentage)
            val targetValue = activeIndicatorPosition - percentageBound * activeIndicatorWidth

            // Draw the different parts
            for (i in 0..sectionsCount - 1) {
                val activeIndicatorPositionStart = (i * sectionWidth + activeIndicatorPaddingLeft)
                // Sections fill in order from 0 and stop at the first one whose start lies past
                // targetValue.
                if (activeIndicatorPositionStart > targetValue) break
                val activeIndicatorPositionStop = activeIndicatorPositionStart + activeIndicatorWidth

                // While scrolling right is still possible, the last filled segment is cut at
                // targetValue; at the end of the list every reached segment is drawn whole.
                if (parent.canScrollHorizontally(1)) {
                    drawActiveIndicator(c, activeIndicatorPositionStart, activeIndicatorPositionStop.coerceAtMost(targetValue))
                } else {
                    // No more scrolling, take the full value
                    drawActiveIndicator(c, activeIndicatorPositionStart, activeIndicatorPositionStop)
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets this top offset, which leaves room for the indicator band above the
        // items.
        outRect.top = height.toInt()
    }
}
