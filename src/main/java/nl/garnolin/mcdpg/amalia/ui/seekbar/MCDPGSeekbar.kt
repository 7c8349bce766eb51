/*
 * Draws a gray track, a light gray buffered part, a white played part and a round thumb, all
 * scaled against max. A drag turns the touch x into a new progress and reports it to the listener
 * as start, seeking and stop calls.
 */
package nl.garnolin.mcdpg.amalia.ui.seekbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The older players' seek bar: a track with buffered and played parts and a round thumb, which the
 * user drags only while [userSeekAble] is set.
 */
class MCDPGSeekbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * Each setter redraws the bar.
     */
    var max: Float = 0f
        set(value) { field = value; invalidate() }
    var progress: Long = 0L
        set(value) { field = value; invalidate() }
    var secondaryProgress: Float = 0f
        set(value) { field = value; invalidate() }
    var userSeekAble: Boolean = true

    private var thumbHidden = false
    private var listener: OnSeekChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setOnSeekChangeListener(listener: OnSeekChangeListener?) {
        this.listener = listener
    }

    fun hideThumb(hide: Boolean) {
        thumbHidden = hide
        invalidate()
    }

    /**
     * A max of zero or less gives 0, so nothing is divided by zero. Values clamp to 0..1: with max
     * 200, 50 gives 0.25 and 300 gives 1.
     */
    private fun fraction(value: Float): Float = if (max > 0f) (value / max).coerceIn(0f, 1f) else 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The track is inset by the thumb radius so the thumb fits at both ends. With width 400
        // and height 40, the radius is 10 and the track runs from 10 to 390. Progress 50 of max
        // 200 puts the thumb at 105.
        val radius = height / 4f
        val start = radius
        val end = width - radius
        val cy = height / 2f
        paint.strokeWidth = radius / 2f
        paint.color = Color.GRAY
        canvas.drawLine(start, cy, end, cy, paint)
        paint.color = Color.LTGRAY
        canvas.drawLine(start, cy, start + (end - start) * fraction(secondaryProgress), cy, paint)
        paint.color = Color.WHITE
        val x = start + (end - start) * fraction(progress.toFloat())
        canvas.drawLine(start, cy, x, cy, paint)
        if (!thumbHidden) canvas.drawCircle(x, cy, radius, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returns false so the touch passes on. A width of 0 would divide by zero in seekTo.
        if (!userSeekAble || !isEnabled || width == 0) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onStartTrackingTouch(this)
                seekTo(event.x)
            }
            MotionEvent.ACTION_MOVE -> seekTo(event.x)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                seekTo(event.x)
                listener?.onStopTrackingTouch(this)
            }
        }
        return true
    }

    private fun seekTo(x: Float) {
        // Maps x against the full view width: x 100 on width 400 with max 200 gives progress 50.
        // Setting progress redraws the bar.
        progress = (max * (x / width).coerceIn(0f, 1f)).toLong()
        listener?.onSeeking(SeekParams(this, progress, fromUser = true))
    }
}
