/*
 * A view that fills its whole canvas with a rounded rectangle in a paint colour, with a corner
 * radius that can change instantly or through a 200 ms animation. setCornerRadius decides between
 * the two paths, and draw turns the stored shape into a radius through getRadius. During an
 * animation, each frame writes a new shape. Only the latest animator may run, because starting a
 * change cancels the previous one.
 */
package nl.garnolin.mcdpg.amalia.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import nl.garnolin.mcdpg.amalia.ui.util.SizeUtils

public class MorphingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    public companion object {
        private const val ANIMATION_DURATION = 200L
    }

    public sealed interface Shape {

        object Oval : Shape

        data class RoundedCorners(val radius: Float) : Shape
    }

    private val defaultShape by lazy {
        // The default radius is 16 dp, converted to pixels for this context.
        Shape.RoundedCorners(SizeUtils.dp2px(context, 16f) * 1.0f)
    }

    private val paint by lazy {
        Paint().apply {
            color = Color.WHITE
        }
    }

    private var shape: Shape = defaultShape

    private var animation: ValueAnimator? = null

    /**
     * This sets the fill paint rather than the view background, so the colour appears in the shape
     * drawn by draw.
     */
    override fun setBackgroundColor(color: Int) {
        paint.color = color
        invalidate()
    }

    public fun setCornerRadius(newShape: Shape, animate: Boolean) {
        // Oval is a singleton and RoundedCorners compares by radius, so asking for the same radius
        // again does nothing.
        if (shape != newShape) {
            // Cancelling first stops two animators from writing shape at once.
            animation?.cancel()
            animation = null

            if (animate) {
                animation = ValueAnimator.ofFloat(
                    getRadius(shape),
                    getRadius(newShape)
                ).apply {
                    addUpdateListener {
                        val floatValue = it.animatedValue as Float
                        // Each frame stores a plain radius, so after animating to Oval the shape
                        // holds RoundedCorners of half the width, not Oval.
                        shape = Shape.RoundedCorners(floatValue)
                        invalidate()
                    }
                    interpolator = AccelerateDecelerateInterpolator()
                    duration = ANIMATION_DURATION
                }
                animation?.start()
            } else {
                shape = newShape
                invalidate()
            }
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Drawing after super.draw places the fill above any background.
        canvas?.drawRoundRect(
            0f,
            0f,
            canvas.width * 1.0f,
            canvas.height * 1.0f,
            getRadius(shape) * 1.0f,
            getRadius(shape) * 1.0f,
            paint
        )
    }

    private fun getRadius(target: Shape): Float =
        when (target) {
            is Shape.RoundedCorners -> target.radius
            // For example, a 200 px wide view gives a radius of 100.
            Shape.Oval -> measuredWidth / 2.0f
        }
}
