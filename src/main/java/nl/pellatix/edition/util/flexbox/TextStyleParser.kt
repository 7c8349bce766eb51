/*
 * Wraps the text in a SpannableString that carries colour and size spans over its whole length,
 * plus a background span when the style has one. Density and scale factor are fixed when the
 * parser is constructed, and onDataSetChanged does nothing.
 */
package nl.pellatix.edition.util.flexbox

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import nl.pellatix.data.datamodel.eom.FlexTextStyle
import nl.pellatix.edition.domain.eom.getCurrentColor

/**
 * The style parser of the older flexbox teasers (EOM, dossier, search, tablet edition): colour, size
 * (dp times scaleFactor) and background of a text style. Written from its callers.
 */
class TextStyleParser(
    private val density: Float,
    private val scaleFactor: Float
) : StyleParser {

    override fun getDensity(): Float = density

    override fun getScaleFactor(): Float = scaleFactor

    override fun applyStyling(text: String, style: FlexTextStyle, source: Any?): CharSequence =
        SpannableString(text).apply {
            val all = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            setSpan(ForegroundColorSpan(getCurrentColor(style.color)), 0, length, all)
            // The true flag makes the size a dp value, and scaleFactor multiplies it before toInt
            // truncates. For example, size 15 with factor 1.1 gives 16.5, so the span is 16 dp.
            setSpan(AbsoluteSizeSpan((style.size * scaleFactor).toInt(), true), 0, length, all)
            style.backgroundColor?.let { setSpan(BackgroundColorSpan(getCurrentColor(it)), 0, length, all) }
        }

    override fun onDataSetChanged() = Unit

    companion object {
        /**
         * Density comes from the context's display metrics, so the parser matches that screen; the
         * feed variant always uses a scale factor of 1.
         */
        fun createTextStyleParser(context: Context, scaleFactor: Float = 1f): TextStyleParser =
            TextStyleParser(context.resources.displayMetrics.density, scaleFactor)

        fun createFeedTextStyleParser(context: Context): TextStyleParser = createTextStyleParser(context)
    }
}
