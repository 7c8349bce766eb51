package nl.pellatix.edition.ui.tabletedition

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

/**
 * Draws a title's line decoration in place of the character it spans: a line of the given
 * thickness and colour from there to the end of the row, offset (a fraction of the row height)
 * from the row's top. Written from its caller (EditionBindingModel.ServerSidePageProperties).
 */
class LineSpan(private val offset: Float, private val thickness: Float, private val color: Int) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        paint.measureText(text, start, end).toInt()

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val oldColor = paint.color
        paint.color = color
        val lineTop = top + (bottom - top) * offset - thickness / 2
        canvas.drawRect(x, lineTop, canvas.width.toFloat(), lineTop + thickness, paint)
        paint.color = oldColor
    }
}
