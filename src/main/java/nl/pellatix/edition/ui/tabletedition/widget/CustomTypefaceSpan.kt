package nl.pellatix.edition.ui.tabletedition.widget

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Sets the text's typeface to a loaded font (TypefaceSpan takes only a family name before API 28).
 * Written from its caller (ui/tabletedition EditionBindingModel).
 */
class CustomTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(textPaint: TextPaint) = apply(textPaint)

    override fun updateMeasureState(textPaint: TextPaint) = apply(textPaint)

    private fun apply(paint: Paint) {
        paint.typeface = typeface
    }
}
