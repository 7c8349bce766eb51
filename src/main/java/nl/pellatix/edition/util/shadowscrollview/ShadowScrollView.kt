/*
 * Overlays a shadow bitmap after the children are drawn, scaled once to the view width and 20 dp
 * high, then shifted by scrollY to the visible bottom edge.
 */
package nl.pellatix.edition.util.shadowscrollview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ScrollView
import androidx.core.graphics.drawable.toBitmap
import be.pellatix.android.news.mobilevk.R

/**
 * A scrollview subclass that draws a bottom shadow above the view when it can scroll vertically.
 */
class ShadowScrollView(context: Context?, attrs: AttributeSet?) : ScrollView(context, attrs) {

    /**
     * Lazy, so it is first built during drawing, after layout has set left and right; the width is
     * fixed then, so a later resize keeps the old width.
     */
    private val scale: Bitmap by lazy {
        val drawable = resources.getDrawable(R.drawable.scroll_shadow, null)
        val bitmap = drawable.toBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight)
        val width = right - left
        Bitmap.createScaledBitmap(bitmap, width, convertToPixels(shadowHeightDp), true)
    }
    /**
     * Declared after scale but read only when the lazy block runs, which is after construction, so
     * it is already set.
     */
    private val shadowHeightDp = 20.0F

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        if (canvas != null && canScrollVertically(+1)) {
            canvas.save()
            // Content coordinates move with scrolling; e.g. height 800 px and a 60 px shadow draw
            // at y 740 of the visible area.
            canvas.translate(0F, scrollY.toFloat())
            canvas.drawBitmap(
                scale, 0F,
                height.toFloat() - scale.height, null
            )
            canvas.restore()
        }
    }

    @Suppress("SameParameterValue")
    private fun convertToPixels(heightInDp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightInDp, resources.displayMetrics).toInt()
}
