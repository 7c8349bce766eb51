package nl.pellatix.common.extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import java.util.Locale

/** The Dutch locale the app formats its texts in. */
fun getLocaleNl(): Locale = localeNl

/** Every word starts with a capital: "het nieuws van vandaag" becomes "Het Nieuws Van Vandaag". */
fun String.capitalizeWords(locale: Locale = localeNl): String =
    split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase(locale) } }

/**
 * Applies [span] to the first [wordCount] words of this text; a text with fewer words is styled
 * whole.
 */
fun String.setStyleSpanOnFirstWords(span: CharacterStyle, wordCount: Int): CharSequence {
    if (wordCount <= 0 || isEmpty()) return this
    var end = 0
    var words = 0
    while (end < length && words < wordCount) {
        while (end < length && this[end].isWhitespace()) end++
        if (end < length) words++
        while (end < length && !this[end].isWhitespace()) end++
    }
    return SpannableString(this).apply { setSpan(span, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

/** True when this value lies within [start] and [start] + [size], both ends included. */
fun Float.between(start: Float, size: Float): Boolean = this >= start && this <= start + size
