/*
 * Draws a vertical line at the current time over the guide, with a filled box behind a text label
 * at the top. The line is placed from the reference row's left edge and its first item position,
 * and it is drawn only while that point lies to the right of the row's start.
 */
package net.pellatix.watchmen.epg.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

import androidx.recyclerview.widget.RecyclerView

import net.pellatix.watchmen.epg.R
import net.pellatix.watchmen.epg.entity.Milliseconds
import net.pellatix.watchmen.epg.util.GuideUtils

internal class NowDecoration(context: Context, var isEnabled: Boolean) : TimeBasedDecoration() {

    private val rect = Rect()
    private val text = context.getString(R.string.epg_now_line_text)
    private val textPadding =
        context.resources.getDimensionPixelSize(R.dimen.epg_now_line_text_padding)
    private val textPaint = Paint().apply {
        textSize = context.resources.getDimension(R.dimen.epg_now_line_text_size)
        style = Paint.Style.FILL
        color = Color.WHITE
        isAntiAlias = true
    }
    private val paint = Paint().apply {
        strokeWidth = context.resources.getDimension(R.dimen.epg_now_line_width)
        // The theme's colorPrimary is read for the line and box, with black as the fallback, and
        // the array is recycled after use.
        val typedArray = context.obtainStyledAttributes(intArrayOf(R.attr.colorPrimary))
        color = typedArray.getColor(0, Color.BLACK)
        typedArray.recycle()
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (isEnabled.not()) {
            return
        }

        val viewHolder = parent.findFirstNonEmptyChannelViewHolder() ?: return

        val firstBound = viewHolder.recyclerView.left + parent.paddingLeft
        val now = System.currentTimeMillis()
        // The current time's pixel position minus the row's first item position gives the
        // on-screen offset; with a bound of 100, a time pixel of 5000 and a first position of
        // 4800, x is 300.
        val x = firstBound + GuideUtils.millisecondsToPixel(Milliseconds(now)) - viewHolder.firstItemPosition

        // At or left of the row's start, the time is scrolled out of view, so nothing is drawn.
        if (x > firstBound) {
            textPaint.getTextBounds(text, 0, text.length, rect)
            // The text baseline sits one text height plus padding below the top padding.
            val top = parent.paddingTop.toFloat() + rect.bottom - rect.top + textPadding
            val left = x - rect.right / 2.0f - textPadding
            val rectTop = parent.paddingTop.toFloat() - textPadding
            val rectRight = x + rect.right / 2.0f + textPadding
            val rectBottom = top + textPadding
            // The box is the text width plus padding on each side, centred on the line.
            c.drawRect(left, rectTop, rectRight, rectBottom, paint)
            // The line runs from the top padding to the bottom of the canvas.
            c.drawLine(x.toFloat(), parent.paddingTop.toFloat(), x.toFloat(), c.height.toFloat(), paint)
            c.drawText(text, x - rect.right / 2.0f, top, textPaint)
        }
    }
}
