/*
 * A SeekBar that draws filled dots over the track at marker positions, but only after markers have
 * been supplied. onDraw converts each marker position from progress units to pixels by scaling the
 * padded track width by max, then centers the dot vertically.
 */
package be.pellatix.podcast.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.SeekBar

class MarkerSeekbar : SeekBar {
    private val paint: Paint
    private var dotDiameter: Float = 0f

    private val markers = mutableListOf<Marker>()
    private var showMarkers: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        dotDiameter = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                8f,
                context.resources.displayMetrics
        )

        paint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!showMarkers) return

        val max = max
        // A max of 0 would divide by zero in the scale, so no markers are drawn.
        if (max == 0)
            return

        val width = measuredWidth - paddingLeft - paddingRight
        val scale = width.toFloat() / max

        val cy = measuredHeight / 2f
        val radius = dotDiameter / 2f
        for (marker in markers) {
            // For example, a 1000 px track, a max of 500 and a position of 250 give x =
            // paddingLeft + 500.
            val x = paddingLeft + marker.position * scale

            canvas?.drawCircle(x, cy, radius, paint)
        }
    }

    /**
     * Replaces the existing list rather than appending to it, and turns on marker drawing from
     * then on.
     */
    fun setMarkers(markers: List<Marker>) {
        this.markers.clear()
        this.markers.addAll(markers)
        showMarkers = true
    }

    data class Marker(val position: Long, val name: String)

}
