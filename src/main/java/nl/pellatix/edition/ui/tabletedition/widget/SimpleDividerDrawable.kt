/*
 * Fills its whole bounds with one paint colour, and reports dividerWidth as its intrinsic width
 * for the layout to size the divider. Changing color updates the paint and invalidates the
 * drawable so it is drawn again.
 */
package nl.pellatix.edition.ui.tabletedition.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A divider of one colour, dividerWidth pixels wide, for the buttons of a LinearLayout. Written
 * from its caller (SectionNavigationLayout.setDividerColor).
 */
class SimpleDividerDrawable(color: Int, private val dividerWidth: Int) : Drawable() {
    private val paint = Paint().apply { this.color = color }

    var color: Int
        get() = paint.color
        set(value) {
            paint.color = value
            // Without this the old colour stays on screen until something else redraws the
            // drawable.
            invalidateSelf()
        }

    override fun getIntrinsicWidth(): Int = dividerWidth

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Reported as translucent whatever the colour's alpha.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
