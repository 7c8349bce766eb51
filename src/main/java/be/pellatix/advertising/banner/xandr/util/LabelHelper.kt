package be.pellatix.advertising.banner.xandr.util

import android.text.Spannable

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

import be.pellatix.advertising.banner.xandr.model.NativeAdModel

/**
 * Formats [value] with the label's Android text format, uppercasing it first when the label asks for it.
 *
 * @param value The value to format.
 * @return The formatted string.
 */
internal fun NativeAdModel.AbstractLabel.format(value: String): String {
    // Kotlin's uppercase() ignores the device locale, so the same label text gives the same result
    // on every device.
    val stringValue = if (uppercase) value.uppercase() else value
    // The format needs exactly one argument specifier. A second one throws at runtime, and with
    // none the value is dropped.
    return String.format(this.textFormatAndroid, stringValue)
}

/**
 * Converts a [Spannable] to an [AnnotatedString] by copying its supported spans.
 *
 * @param linkColor The [Color] handed to the span copiers.
 * @return The [AnnotatedString] representation of the [Spannable].
 */
internal fun Spannable.toAnnotatedString(linkColor: Color): AnnotatedString = AnnotatedString.Builder(toString()).also { builder ->
    val context = CopierContext(linkColor)
    // Each copier asks for spans of its own class over the whole text. Spans of a class that no
    // copier handles are left out of the result.
    SpanCopier.values().forEach { copier ->
        getSpans(0, length, copier.getSpanClass()).forEach { span ->
            copier.copySpan(
                span,
                getSpanStart(span),
                getSpanEnd(span),
                builder,
                context
            )
        }
    }
}.toAnnotatedString()
