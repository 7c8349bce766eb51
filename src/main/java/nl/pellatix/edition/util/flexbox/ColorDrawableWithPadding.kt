/*
 * Fills its bounds less a padding on each side, and each padding is multiplied by scale before it
 * is applied. Alpha and colour filter go to the same paint, so they take effect on the next draw.
 */
package nl.pellatix.edition.util.flexbox

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * A colour that fills its bounds less a padding (in dp times scale). Written from its caller
 * (FlexboxHelper's spacer).
 */
class ColorDrawableWithPadding(
    color: Int,
    private val scale: Float,
    private val paddingLeft: Int,
    private val paddingTop: Int,
    private val paddingRight: Int,
    private val paddingBottom: Int
) : Drawable() {

    private val paint = Paint().apply { this.color = color }

    /**
     * With bounds 0,0,100,50, scale 2 and each padding 4, the filled rect is 8,8,92,42.
     */
    override fun draw(canvas: Canvas) {
        val b: Rect = bounds
        canvas.drawRect(
            b.left + paddingLeft * scale,
            b.top + paddingTop * scale,
            b.right - paddingRight * scale,
            b.bottom - paddingBottom * scale,
            paint
        )
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Reported as translucent whatever the colour's alpha.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
