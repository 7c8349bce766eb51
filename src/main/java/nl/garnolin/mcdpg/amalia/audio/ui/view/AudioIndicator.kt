/*
 * Draws a row of rounded vertical bars that pulse like a level meter, or a row of dots while idle.
 * start builds a random height sequence and plays it through a reversing, endlessly repeating
 * ValueAnimator. Each update calls calculate, which stores the fraction and invalidates. onDraw
 * then sizes the bars from that fraction, giving odd-indexed bars the inverse height so that
 * neighbours move in opposite directions. stop cancels the animator and clears isStarted, so the
 * next draw returns to dots.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import kotlin.math.PI
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin
import nl.garnolin.mcdpg.amalia.audio.ui.R
import nl.garnolin.mcdpg.amalia.ui.anim.ValueAnimatorKtCompat

class AudioIndicator @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    val ANIMATED_VALUES = arrayListOf<Float>(0.1f, 0.5f, 0.1f, 0.9f, 0.1f, 0.5f)

    var lineInstances: Int = 3
    var lineWidth: Float = 20f
    var lineColor = Color.WHITE
    /**
     * Time per animation step in milliseconds. start multiplies it by 30, so the default of 50
     * makes one pass last 1500 ms.
     */
    var animationDuration = 50L

    /**
     * Half of this value is the floor applied in onDraw, so a bar never gets shorter than this
     * height.
     */
    private val minLineHeight = 20f
    private val maxLineHeight: Float
        get() = height.toFloat()
    private val centerY: Float
        get() = height / 2f
    /**
     * A new Paint is built on every access, so a changed lineColor takes effect on the next draw.
     */
    val linePaint: Paint
        get() = Paint().apply {
            color = lineColor
            isAntiAlias = true
        }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.AudioIndicator)

            // These fallbacks repeat the field defaults, so omitted attributes leave the view as
            // it would be without XML.
            lineInstances = a.getInt(R.styleable.AudioIndicator_mcdpg_lines, 3)
            animationDuration = a.getInt(R.styleable.AudioIndicator_mcdpg_animationDuration, 50).toLong()
            lineWidth = a.getDimension(R.styleable.AudioIndicator_mcdpg_lineWidth, 20f)
            lineColor = a.getColor(R.styleable.AudioIndicator_mcdpg_lineColor, Color.WHITE)

            setPaintColor(lineColor)

            a.recycle()
        }
    }

    fun setPaintColor(@ColorInt color: Int) {
        lineColor = color
    }

    private var isStarted: Boolean = false

    /**
     * Completion defines the completion % of the bar height
     */
    private var completion = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (canvas == null) return

        // Each bar is centred in its own slot, and the slots split the width evenly between
        // lineInstances.
        val planeWidth = width / lineInstances.toFloat()
        val halfBar = maxLineHeight / 2f
        // For example, with a height of 100 and a completion of 0.3, halfBar is 50, so even bars
        // get 15 and odd bars get 35, each floored at 10.
        val halfBarInverted = (halfBar - (completion * halfBar))
        val minHalfBar = minLineHeight / 2f
        val halfBarMotion = max(completion * halfBar, minHalfBar)
        val halfBarInvertedMotion = max(halfBarInverted, minHalfBar)

        repeat(lineInstances) { instance ->
            drawLineInstance(instance, planeWidth, canvas, halfBarInvertedMotion, halfBarMotion)
        }
    }

    private fun drawLineInstance(
        lineInstance: Int,
        planeWidth: Float,
        canvas: Canvas,
        halfBarInvertedMotion: Float,
        halfBarMotion: Float
    ) {
        // This factor scales each bar's height by its index. With three lines the outer bars get
        // about 0.71 and the middle bar gets a magnitude of 1.
        val sinValue = lineInstances * PI * ((lineInstance + 1f) / (lineInstances + 1))
        val sin = sin(sinValue).toFloat()

        // Left edge of the bar: the slot start plus half a slot, minus half the line width.
        val x1 = planeWidth * lineInstance + (planeWidth / 2) - (lineWidth / 2)
        // Before start, each bar is a dot with a diameter of lineWidth on the vertical centre.
        if (!isStarted) {
            val r = lineWidth / 2f
            canvas.drawCircle(x1 + (lineWidth / 2f), centerY, r, linePaint)
        } else if (lineInstance % 2 != 0) {
            canvas.drawRoundRect(x1, centerY + (sin * halfBarInvertedMotion), x1 + lineWidth, centerY - (sin * halfBarInvertedMotion), lineWidth * 2, lineWidth * 2, linePaint)
        } else {
            canvas.drawRoundRect(x1, centerY + (sin * halfBarMotion), x1 + lineWidth, centerY - (sin * halfBarMotion), lineWidth * 2, lineWidth * 2, linePaint)
        }
    }

    fun calculate(completion: Float) {
        this.completion = completion
        invalidate()
    }

    fun start() {
        // Produces 31 values, each a random ninth nudged by +0.1 or -0.1 in turn and clamped to
        // the range 0.1 to 0.8. For example, index 0 drawing 4 gives 0.1 + 0.444 = 0.544.
        val animation = (0..30).map { index ->
            val step = if (index % 2 == 0) 0.1 else -0.1

            max(0.1, min(0.8, step + ((1..9).random() / 9.0))).toFloat()
        }

        val duration = animationDuration * 30

        // Returning here keeps a second call from replacing an animator that is already running,
        // although the sequence above is still built.
        if (isStarted) return
        animator?.cancel()
        animator = ValueAnimatorKtCompat.ofFloat(animation.toFloatArray())
            ?.setDuration(duration)?.apply {
                val animatorListener = ValueAnimator.AnimatorUpdateListener { animator ->
                    calculate(animator.animatedValue as? Float ?: 0f)
                }

                addUpdateListener(animatorListener)

                // REVERSE plays the sequence back and forth, so there is no jump when it wraps.
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
            }

        animator?.start()

        isStarted = true
    }

    /**
     * Clearing animator makes the next start build a fresh one, and invalidate redraws the bars as
     * dots.
     */
    fun stop() {
        animator?.cancel()
        isStarted = false
        animator = null
        invalidate()
    }

    companion object
}
